/*
 * Models one subscription and plugs in a custom serializer. The companion builds the serializers
 * for the fields that need more than the default. childSerializers is indexed by constructor
 * property position, and each non-null slot is a sealed-class serializer. Each of these pairs a
 * list of subclasses with a list of serializers by position and picks one by the serial name it
 * reads. The file-level suppressions and opt-in allow the library's internal ObjectSerializer and
 * SealedClassSerializer to be constructed directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.subscriptions2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.datetime.Instant

/**
 * Encoding goes through SubscriptionSerializer rather than a generated serializer; expiresAt and
 * cancellationAt may be null.
 */
@Serializable(with = SubscriptionSerializer::class)
data class Subscription(
  val id: String,

  /** [Subscription.status] is the status of the [Subscription]. */
  val status: StatusType,
  val productName: String,
  val type: String,
  val accessList: Set<AccessType>,
  val expiresAt: Instant?,
  val cancellationAt: Instant?,
  val paymentMethod: String,
  val displayTitle: String,

  /** [Subscription.provider] is the provider of the [Subscription]. */
  val provider: ProviderType,
) {
  companion object {
    /**
     * Ten entries, one per constructor property in declaration order, so adding, removing or
     * reordering a property shifts every later slot and must be matched here. For example, status
     * is property 1, accessList property 4 (hence SetSerializer there) and provider property 9;
     * every other slot is null. The provider serializer registers only "google-play" and "solid"
     * and has no unknown entry, unlike status and access.
     */
    val childSerializers: Array<KSerializer<*>?> =
      arrayOf(
        null,
        SealedClassSerializer(
          "com.landetia.android.app.subscriptions.api.Subscription.Status",
          StatusType::class,
          arrayOf(ActiveStatus::class, CancelledStatus::class, InactiveStatus::class, RedemptionStatus::class, StatusUnknown::class),
          arrayOf(
            ObjectSerializer("Status.Active", ActiveStatus.INSTANCE, emptyArray()),
            ObjectSerializer("Status.Cancelled", CancelledStatus.INSTANCE, emptyArray()),
            ObjectSerializer("Status.Inactive", InactiveStatus.INSTANCE, emptyArray()),
            ObjectSerializer("Status.Redemption", RedemptionStatus.INSTANCE, emptyArray()),
            StatusUnknownSerializer,
          ),
          emptyArray(),
        ),
        null,
        null,
        SetSerializer(
          SealedClassSerializer(
            "com.landetia.android.app.subscriptions.api.Access",
            AccessType::class,
            arrayOf(BioAccess::class, InstagramGuideAccess::class, StoryAccess::class, AccessUnknown::class),
            arrayOf(
              ObjectSerializer("Access.Bio", BioAccess.INSTANCE, emptyArray()),
              ObjectSerializer("Access.InstagramGuide", InstagramGuideAccess.INSTANCE, emptyArray()),
              ObjectSerializer("Access.Story", StoryAccess, emptyArray()),
              AccessUnknownSerializer,
            ),
            emptyArray(),
          )
        ),
        null,
        null,
        null,
        null,
        SealedClassSerializer(
          "com.landetia.android.app.subscriptions.api.Subscription.Provider",
          ProviderType::class,
          arrayOf(GooglePlayProvider::class, SolidProvider::class),
          arrayOf(
            ObjectSerializer("google-play", GooglePlayProvider.INSTANCE, emptyArray()),
            ObjectSerializer("solid", SolidProvider.INSTANCE, emptyArray()),
          ),
          emptyArray(),
        ),
      )
  }

    /** [Provider] is the provider of a [Subscription]. */
    @Serializable
    sealed interface Provider {

        /** [Provider.GooglePlay] represents a subscription purchase via Google Play. */
        @Serializable
        @SerialName("google-play") data object GooglePlay : Provider

        /** [Provider.Solid] represents a subscription purchase via Solid. */
        @Serializable
        @SerialName("solid") data object Solid : Provider
    }

    /** [Status] is the status of a [Subscription]. */
    @Serializable
    sealed interface Status {

        /** [Status.Active] represents an active subscription. */
        @Serializable
        @SerialName("Status.Active") data object Active : Status

        /** [Status.Cancelled] represents a cancelled subscription. */
        @Serializable
        @SerialName("Status.Cancelled") data object Cancelled : Status

        /** [Status.Inactive] represents an inactive subscription. */
        @Serializable
        @SerialName("Status.Inactive") data object Inactive : Status

        /** [Status.Redemption] represents a subscription in redemption. */
        @Serializable
        @SerialName("Status.Redemption") data object Redemption : Status

        /** [Status.Unknown] represents an unknown status. */
        @Serializable(with = SubscriptionStatusUnknownSerializer::class)
        class Unknown : Status
    }
}

/**
 * Handles Status.Unknown as a bare string equal to its descriptor's serial name, "Status.Unknown".
 */
internal object SubscriptionStatusUnknownSerializer : KSerializer<Subscription.Status.Unknown> {
    override val descriptor = PrimitiveSerialDescriptor(
        "Status.Unknown",
        PrimitiveKind.STRING,
    )

    override fun serialize(
        encoder: Encoder,
        value: Subscription.Status.Unknown,
    ) {
        // Writes the serial name itself, so a value written here always passes the check in
        // deserialize.
        encoder.encodeString(descriptor.serialName)
    }

    override fun deserialize(decoder: Decoder): Subscription.Status.Unknown {
        val value = decoder.decodeString()
        // Rejects any other text. For example, "Status.Unknown" gives a new Unknown, while
        // "Status.Pending" throws with both the expected and received strings in the message.
        return when (value != descriptor.serialName) {
            true -> throw SerializationException("Value was not guarded by '${descriptor.serialName}'. Received: '$value'.")
            else -> Subscription.Status.Unknown()
        }
    }
}

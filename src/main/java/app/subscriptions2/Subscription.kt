package app.subscriptions2

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
internal data class Subscription
internal constructor(

    /** [Subscription.access] is the level of access the [Subscription] grants. */
    val access: List<Access>,

    /** [Subscription.date] is the date of the [Subscription]. */
    @SerialName("local_iso_date") val date: LocalDate,

    /** [Subscription.status] is the status of the [Subscription]. */
    val status: Status,

    /** [Subscription.provider] is the provider of the [Subscription]. */
    val provider: Provider,
) {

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
        @Serializable(with = StatusUnknownSerializer::class)
        class Unknown : Status
    }
}

/**
 * A round trip works only through the marker string. Encoding then decoding yields a new Unknown,
 * not the same instance.
 */
internal object StatusUnknownSerializer : KSerializer<Subscription.Status.Unknown> {
    override val descriptor = PrimitiveSerialDescriptor(
        "Status.Unknown",
        PrimitiveKind.STRING,
    )

    override fun serialize(
        encoder: Encoder,
        value: Subscription.Status.Unknown,
    ) {
        // This writes the descriptor name Status.Unknown, which is the one string deserialize
        // below accepts.
        encoder.encodeString(descriptor.serialName)
    }

    override fun deserialize(decoder: Decoder): Subscription.Status.Unknown {
        val value = decoder.decodeString()
        // Any string other than Status.Unknown throws SerializationException. Access.Unknown, by
        // contrast, accepts any string.
        return when (value != descriptor.serialName) {
            true -> throw SerializationException("Value was not guarded by '${descriptor.serialName}'. Received: '$value'.")
            else -> Subscription.Status.Unknown()
        }
    }
}

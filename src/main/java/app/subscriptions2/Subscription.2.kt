@file:OptIn(InternalSerializationApi::class)

package app.subscriptions2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Encoded through SubscriptionSerializer. The ten constructor parameters map, in this order, to
 * descriptor elements 0 to 9.
 */
@Serializable(with = SubscriptionSerializer::class)
data class Subscription(
  val id: String,
  val status: StatusType,
  val productName: String,
  val type: String,
  val accessList: Set<AccessType>,
  val expiresAt: am.o_2?,
  val cancellationAt: am.o_2?,
  val paymentMethod: String,
  val displayTitle: String,
  val provider: ProviderType,
) {
  companion object {
    /**
     * This array is indexed like the descriptor elements. Null slots are fields
     * SubscriptionSerializer handles itself. Slots 1, 4 and 9 hold the status, access-set and
     * provider serializers, which it reads with !!, so they must stay at those indexes. In each
     * sealed serializer, the class array and serializer array are paired by position. Serial names
     * decide which subclass a decoded value becomes.
     */
    val childSerializers: Array<KSerializer<*>?> =
      arrayOf(
        null,
        SealedClassSerializer(
          "com.landetia.android.app.subscriptions.api.Subscription.Status",
          StatusType::class,
          arrayOf(StatusActive::class, StatusCancelled::class, StatusInactive::class, StatusRedemption::class, StatusUnknown::class),
          arrayOf(
            ObjectSerializer("Status.Active", StatusActive, emptyArray()),
            ObjectSerializer("Status.Cancelled", StatusCancelled, emptyArray()),
            ObjectSerializer("Status.Inactive", StatusInactive, emptyArray()),
            ObjectSerializer("Status.Redemption", StatusRedemption, emptyArray()),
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
            arrayOf(AccessBio::class, AccessInstagramGuide::class, AccessStory::class, AccessUnknown::class),
            arrayOf(
              ObjectSerializer("Access.Bio", AccessBio, emptyArray()),
              ObjectSerializer("Access.InstagramGuide", AccessInstagramGuide, emptyArray()),
              ObjectSerializer("Access.Story", AccessStory, emptyArray()),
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
          arrayOf(ProviderGooglePlay::class, ProviderSolid::class),
          arrayOf(
            ObjectSerializer("google-play", ProviderGooglePlay, emptyArray()),
            ObjectSerializer("solid", ProviderSolid, emptyArray()),
          ),
          emptyArray(),
        ),
      )
  }
}

/*
 * Wraps SubscriptionOffer's type property as a reference object whose get reads it from a receiver
 * that must be a SubscriptionOffer.
 */
package subscription

import kotlin.jvm.internal.PropertyReference1Impl

object OfferTypeReference : PropertyReference1Impl(
    SubscriptionOffer::class.java,
    "type",
    "getType()Lcom/landetia/android/app/model/billing/SubscriptionOffer\$Type;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SubscriptionOffer).type
    }
}

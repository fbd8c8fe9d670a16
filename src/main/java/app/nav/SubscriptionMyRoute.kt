/*
 * Names the my-subscriptions destination, whose key and label share one string, and adds a typed
 * result key built from it.
 */
package app.nav

import app.core3.Option
import results.ResultKey

object SubscriptionMyRoute : Option {
    val resultKey: ResultKey<String> = ResultKey("subscriptionmy_subscriptions:subscriptionResult", 3)

    override val key: String
        get() = "subscriptionmy_subscriptions"
    override val label: String
        get() = "subscriptionmy_subscriptions"
}

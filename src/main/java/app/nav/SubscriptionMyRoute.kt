package app.nav

import app.core3.Option
import app.result.ResultKey

object SubscriptionMyRoute : Option {
    /**
     * The key name is the route string plus ":subscriptionResult".
     */
    val resultKey: ResultKey = ResultKey("subscriptionmy_subscriptions:subscriptionResult", 3)

    override val route: String
        get() = "subscriptionmy_subscriptions"
    override val label: String
        get() = "subscriptionmy_subscriptions"
}

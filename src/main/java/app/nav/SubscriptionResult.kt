package app.nav

import results.ResultKey

/** What the management screen hands back to My subscriptions: the result key SubscriptionMyRoute names. */
object SubscriptionResult {
    val KEY: ResultKey<String> get() = SubscriptionMyRoute.resultKey
}

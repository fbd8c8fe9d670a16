/*
 * Records that cancellation help was opened, then opens a support article in the browser. The sink
 * is not used.
 */
package app.billing

import app.analytics.events2.CancelSubscriptionHelpOpened
import app.reel.sink.Sink

internal suspend fun SubscriptionsViewModel.OpenCancelHelpContinuation(sink: Sink) {
    analytics.track(CancelSubscriptionHelpOpened)
    browserManager.open("https://support.app.example/hc/en-us/articles/22182162447505-How-do-I-cancel-the-subscription-Android")
}

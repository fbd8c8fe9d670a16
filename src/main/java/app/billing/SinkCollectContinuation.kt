/*
 * Hands the sink to collectSubscriptions, which does all the work.
 */
package app.billing

import app.reel.sink.Sink

internal suspend fun SubscriptionsViewModel.SinkCollectContinuation(sink: Sink) {
    collectSubscriptions(sink)
}

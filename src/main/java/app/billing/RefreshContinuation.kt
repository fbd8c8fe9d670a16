/*
 * Opens email contact with support and ignores the given sink.
 */
package app.billing

import app.reel.sink.Sink

internal suspend fun SubscriptionsViewModel.RefreshContinuation(sink: Sink) {
    openEmailContactSupport()
}

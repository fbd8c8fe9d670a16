package app.billing

import app.reel.sink.Sink

/**
 * Ignores the sink and sends the screen UnregisterDeviceContinuation as it is.
 */
internal suspend fun SubscriptionsViewModel.SubmitContinuation(sink: Sink) {
    sendEffect(UnregisterDeviceContinuation)
}

package app.billing

import app.reel.sink.Sink

/**
 * Ignores the sink and dispatches UnregisterDeviceContinuation as it is.
 */
suspend fun SubscriptionsViewModel.SubmitContinuation(sink: Sink) {
    dispatch(UnregisterDeviceContinuation)
}

package app.subscriptions

/** One request to sync the subscriptions, queued on [throttle] by its waiters. */
data class SyncRequest(val throttle: CompletionQueue)

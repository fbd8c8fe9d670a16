package app.email

/**
 * The check-e-mail screen's one-off signals, sent through the view model's effects once each:
 * signed in ([ResultSuccess]), leave the screen, or show an error.
 */
interface ContinuationCallback

internal object LeaveScreen : ContinuationCallback

internal object ShowNetworkError : ContinuationCallback

internal object ShowGenericError : ContinuationCallback

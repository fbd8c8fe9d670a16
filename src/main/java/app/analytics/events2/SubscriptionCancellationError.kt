/*
 * Analytics event pairing an ErrorKind description with a string error code.
 */
package app.analytics.events2

data class SubscriptionCancellationError(
    val description: ErrorKind,
    val errorCode: String,
) : AnalyticsEvent

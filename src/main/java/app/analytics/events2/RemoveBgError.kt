/*
 * Analytics event reporting a background-removal failure, tagged with a default context string.
 */
package app.analytics.events2

data class RemoveBgError(
    val context: String = "remove bg as feature",
) : AnalyticsEvent

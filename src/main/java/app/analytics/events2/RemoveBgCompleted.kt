/*
 * Analytics event whose context falls back to a fixed feature description when no argument is
 * given.
 */
package app.analytics.events2

data class RemoveBgCompleted(val context: String = "remove bg as feature") : AnalyticsEvent

/*
 * Analytics event whose feature string defaults to "remove bg" when not supplied.
 */
package app.analytics.events2

data class RemoveBgExportError(val feature: String = "remove bg") : AnalyticsEvent

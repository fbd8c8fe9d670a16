/*
 * Analytics event whose feature defaults to "remove bg", plus Background and ratio values.
 */
package app.analytics.events2

data class RemoveBgExportSuccess(
    val feature: String = "remove bg",
    val background: Background,
    val ratio: AnalyticsValue,
) : AnalyticsEvent

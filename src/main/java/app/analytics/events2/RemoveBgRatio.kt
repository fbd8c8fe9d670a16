/*
 * Analytics event holding a single AnalyticsValue ratio, the same type RemoveBgExportSuccess uses.
 */
package app.analytics.events2

data class RemoveBgRatio(val ratio: AnalyticsValue) : AnalyticsEvent

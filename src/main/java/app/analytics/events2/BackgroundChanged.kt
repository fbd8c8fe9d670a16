/*
 * Analytics event carrying one category string, with generated data-class equality and toString.
 */
package app.analytics.events2

data class BackgroundChanged(val category: String) : AnalyticsEvent

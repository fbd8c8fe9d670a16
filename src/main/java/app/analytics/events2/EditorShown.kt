/*
 * Analytics event holding one category string, with generated data-class equality and toString.
 */
package app.analytics.events2

data class EditorShown(val category: String) : AnalyticsEvent

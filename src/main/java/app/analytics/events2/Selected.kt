/*
 * Analytics event carrying two plain strings: a category and a name.
 */
package app.analytics.events2

data class Selected(val category: String, val name: String) : AnalyticsEvent

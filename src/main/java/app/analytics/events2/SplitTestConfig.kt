/*
 * Analytics event holding string pairs in a List, which keeps their order and allows repeated
 * keys.
 */
package app.analytics.events2

data class SplitTestConfig(val properties: List<Pair<String, String>>) : AnalyticsEvent

/*
 * Analytics event pairing a split's name with a variant string.
 */
package app.analytics.events2

data class TestSplit(
    val name: String,
    val variant: String
) : AnalyticsEvent

/*
 * Analytics event wrapping a mutable ArrayList of strings; equality compares the lists element by
 * element.
 */
package app.analytics.events2

data class Profession(
    val value: ArrayList<String>
) : AnalyticsEvent

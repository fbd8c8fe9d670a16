/*
 * Analytics event for a category and font; normalizedCategory is computed once and, as a body
 * property, is left out of equals and toString.
 */
package app.analytics.events2

import mapping.normalizeCategory

data class FontApplied(
    val category: String,
    val font: String
) : AnalyticsEvent {
    val normalizedCategory: String = normalizeCategory(category)
}

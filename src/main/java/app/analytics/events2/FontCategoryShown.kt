/*
 * Analytics event for a font category; normalizedCategory is a body property, so equals and
 * toString ignore it.
 */
package app.analytics.events2

import mapping.normalizeCategory

data class FontCategoryShown(val category: String) : AnalyticsEvent {
    val normalizedCategory: String = normalizeCategory(category)
}

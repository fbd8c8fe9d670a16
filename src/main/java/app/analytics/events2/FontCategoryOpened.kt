/*
 * Analytics event for a font category, storing its normalizeCategory result at construction.
 */
package app.analytics.events2

import mapping.normalizeCategory

data class FontCategoryOpened(val category: String) : AnalyticsEvent {
    val normalizedCategory: String=normalizeCategory(category)

    /**
     * Prints the label FontCategoryShown, matching the generated toString of FontCategoryShown for
     * the same category.
     */
    override fun toString(): String = "FontCategoryShown(category=$category)"
}

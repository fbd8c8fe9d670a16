package app.analytics.events2

import util.AppHelpers

data class FontCategoryOpened(val category: String) : AnalyticsEvent {
    val normalizedCategory: String=AppHelpers.normalizeCategory(category)

    /**
     * Prints the same as a FontCategoryShown with the same category.
     */
    override fun toString(): String = "FontCategoryShown(category=$category)"
}

package app.analytics.events2

import util.AppHelpers

data class FontApplied(
    val category: String,
    val font: String
) : AnalyticsEvent {
    /**
     * Computed once from category; it is not part of equals, hashCode or toString.
     */
    val normalizedCategory: String = AppHelpers.normalizeCategory(category)
}

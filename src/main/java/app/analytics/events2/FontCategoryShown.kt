package app.analytics.events2

import util.AppHelpers

data class FontCategoryShown(val category: String) : AnalyticsEvent {
    /**
     * A body property, so it is left out of equals, hashCode, copy and toString.
     */
    val normalizedCategory: String = AppHelpers.normalizeCategory(category)
}

/*
 * Analytics event pairing a category with a font, keeping a copy of the category passed through
 * normalizeCategory at construction.
 */
package app.analytics.events2

import mapping.normalizeCategory

data class FontAppliedFromCategory(
    val category: String,
    val font: String
    ) : AnalyticsEvent {
    val normalizedCategory: String = normalizeCategory(category)

    /**
     * Prints under the FontApplied label, so the text reads the same as the generated toString of
     * FontApplied for equal values.
     */
    override fun toString(): String = "FontApplied(category=$category, font=$font)"
}

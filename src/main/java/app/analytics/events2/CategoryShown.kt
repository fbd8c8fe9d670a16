/*
 * Analytics event holding one category, whose toString prints it under the label Shown.
 */
package app.analytics.events2

data class CategoryShown(
    val category: String
) : AnalyticsEvent {
    override fun toString(): String = "Shown(category=$category)"
}

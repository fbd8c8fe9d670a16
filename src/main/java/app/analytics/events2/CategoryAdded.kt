/*
 * Analytics event holding a category, whose overridden toString prints it under the shorter label
 * Added.
 */
package app.analytics.events2

data class CategoryAdded(val category: String) : AnalyticsEvent {
    override fun toString(): String = "Added(category=$category)"
}

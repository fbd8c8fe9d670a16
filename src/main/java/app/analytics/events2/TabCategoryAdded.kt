/*
 * Analytics event for a category added under an editor tab, printed as Added(...).
 */
package app.analytics.events2

data class TabCategoryAdded(
    val tab: EditorTab,
    val category: String
) : AnalyticsEvent {
    override fun toString(): String = "Added(tab=$tab, category=$category)"
}

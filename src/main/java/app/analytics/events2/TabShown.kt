/*
 * Analytics event for an EditorTab, printed by toString under the short label Shown.
 */
package app.analytics.events2

data class TabShown(val tab: EditorTab) : AnalyticsEvent {
    override fun toString(): String = "Shown(tab=$tab)"
}

/*
 * Analytics event for a screen context being shown, printed as Shown(...).
 */
package app.analytics.events2

data class ContextShown(val context: ScreenContext) : AnalyticsEvent {
    override fun toString(): String = "Shown(context=$context)"
}

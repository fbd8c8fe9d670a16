/*
 * Analytics event for a press on a screen context, printed as Pressed(...).
 */
package app.analytics.events2

data class ContextPressed(val context: ScreenContext) : AnalyticsEvent {
    override fun toString(): String = "Pressed(context=$context)"
}

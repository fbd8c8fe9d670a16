/*
 * Analytics event for a shown view context; prints the same Shown(...) text as ContextShown.
 */
package app.analytics.events2

data class MediaShown(val context: ViewContext) : AnalyticsEvent {
    override fun toString(): String = "Shown(context=$context)"
}

/*
 * Analytics event holding a Background, whose toString prints it under the label
 * RemoveBgBackground.
 */
package app.analytics.events2

data class RemoveBgBackgroundSelected(
    val background: Background
) : AnalyticsEvent {
    override fun toString(): String = "RemoveBgBackground(background=$background)"
}

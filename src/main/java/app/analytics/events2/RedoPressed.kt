/*
 * Analytics event for a redo press, tagged with a feature that defaults to StoryMaker.
 */
package app.analytics.events2

data class RedoPressed(
    val feature: Feature = Feature.StoryMaker
) : AnalyticsEvent

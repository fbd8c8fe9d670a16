/*
 * Analytics event for an undo press, tagged with a feature that defaults to StoryMaker.
 */
package app.analytics.events2

data class UndoPressed(
    val feature: Feature = Feature.StoryMaker
) : AnalyticsEvent

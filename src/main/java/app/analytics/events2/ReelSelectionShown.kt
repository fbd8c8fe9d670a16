/*
 * Analytics event with a name, a PlanTier and a frame count, using the generated toString.
 */
package app.analytics.events2

data class ReelSelectionShown(
    val name: String,
    val premiumType: PlanTier,
    val frames: Int
) : AnalyticsEvent

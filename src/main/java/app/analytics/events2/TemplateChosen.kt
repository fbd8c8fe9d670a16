/*
 * Analytics event for a chosen template with its category, plan tier and animation flag.
 */
package app.analytics.events2

data class TemplateChosen(
    val name: String,
    val category: String,
    val premiumType: PlanTier,
    val isAnimated: Boolean
    ) : AnalyticsEvent

/*
 * Analytics event for a shown template, carrying screen context, template and category names, plan
 * tier and an animation flag.
 */
package app.analytics.events2

data class TemplateShown(
    val context: ScreenContext2,
    val templateName: String,
    val categoryName: String,
    val premiumType: PlanTier,
    val isAnimated: Boolean
) : AnalyticsEvent {
    /**
     * Uses the label Shown, as TabShown and CategoryShown do, so only the field names tell these
     * apart in logs.
     */
    override fun toString(): String =
        "Shown(context=$context, templateName=$templateName, categoryName=$categoryName, " +
            "premiumType=$premiumType, isAnimated=$isAnimated)"
}

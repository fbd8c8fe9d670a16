/*
 * Analytics event for a shown template that also records a default frame count; context may be
 * null.
 */
package app.analytics.events2

data class TemplateShownWithFrames(
    val templateName: String,
    val context: TemplateContext?,
    val premiumType: PlanTier,
    val framesDefaultQuantity : Int
): AnalyticsEvent {
    /**
     * Also prints as Shown, so its text differs from TemplateShown only by its fields; a null
     * context prints as null.
     */
    override fun toString(): String =
        "Shown(templateName=$templateName, context=$context, premiumType=$premiumType, " +
            "framesDefaultQuantity=$framesDefaultQuantity)"
}

/*
 * Analytics event for a chosen template with its plan tier, category and whether it has text.
 */
package app.analytics.events2

data class TemplateChosen2(
    val premiumType: PlanTier,
    val name: String,
    val category: String,
    val withText: Boolean
) : AnalyticsEvent {
    /**
     * Drops the 2 from the label and prints name before premiumType, the reverse of the
     * constructor order.
     */
    override fun toString(): String =
        "TemplateChosen(name=$name, premiumType=$premiumType, category=$category, withText=$withText)"
}

/*
 * Analytics event describing a template result with plan tier, frame counts, category and font
 * lists; feature defaults to a fixed string.
 */
package app.analytics.events2

import mapping.normalizeCategory

data class TemplateSuccess2(
    val context: SessionContext?,
    val templateName: String,
    val premiumType: PlanTier,
    val framesDefaultQuantity: Int,
    val framesQuantity: Int,
    val category: String,
    val fontCategory: ArrayList<String>,
    val fontName: ArrayList<String>,
    val feature: String = "reelsmaker",

) : AnalyticsEvent {
    /**
     * Fixed to Instagram for every instance and declared in the body, so it cannot be passed in
     * and equals ignores it, though toString prints it.
     */
    val method: ShareMethod = ShareMethod.Instagram

    /**
     * Built once by map at construction, so later edits to the mutable fontCategory list are not
     * seen here; adding an entry leaves this list at its old size.
     */
    val normalizedFonts: List<String> =
        fontCategory.map { normalizeCategory(it) }

    /**
     * Uses the label Success and prints method first; normalizedFonts is left out.
     */
    override fun toString(): String =
        "Success(method=$method, context=$context, templateName=$templateName, premiumType=$premiumType, " +
            "framesDefaultQuantity=$framesDefaultQuantity, framesQuantity=$framesQuantity, feature=$feature, " +
            "category=$category, fontCategory=$fontCategory, fontName=$fontName)"
}

/*
 * Analytics event describing a successful template export, with the template's details and the
 * editing features used. At construction each fontCategory key goes through normalizeCategory into
 * fontCategoryLabels.
 */
package app.analytics.events2

import mapping.normalizeCategory

/**
 * The feature parameter has a default in mid-list, so callers that omit it must pass every later
 * argument by name.
 */
data class TemplateSuccess(
    val method: ExportMethod,
    val context: EntryPoint?,
    val templateName: String,
    val categoryName: String,
    val premiumType: PlanTier,
    val isAnimated: Boolean,
    val mediaType: List<MediaType>,
    val musicAdded: Boolean,
    val musicCategory: String?,
    val musicTab: String?,
    val stickerCategory: List<String>,
    val isRemoveBgCompleted: Boolean,
    val filtersApplied: List<String>,
    val isAdjustApplied: Boolean,
    val cropsApplied: List<String>,
    val isStrokeApplied: Boolean,
    val isVideoTrimmed: Boolean,
    val isOpacityApplied: Boolean,
    val fontName: List<String>,
    val fontCategory: List<String>,
    val feature: String = "storymaker",
    val textStylesApplied: List<String>,
    val effectName: String?,
    val effectCategory: String?
) : AnalyticsEvent {
    /**
     * Computed once per instance, keeping key order; an empty fontCategory gives an empty list. As
     * a body property it is left out of equals, hashCode, copy and toString.
     */
    val fontCategoryLabels = fontCategory.map { categoryKey -> normalizeCategory(categoryKey) }

    /**
     * Prints every constructor value in declaration order, with the raw fontCategory, under the
     * Success(...) prefix that MethodSuccess also uses.
     */
    override fun toString(): String =
        "Success(method=$method, context=$context, templateName=$templateName, categoryName=$categoryName, " +
            "premiumType=$premiumType, isAnimated=$isAnimated, mediaType=$mediaType, musicAdded=$musicAdded, " +
            "musicCategory=$musicCategory, musicTab=$musicTab, stickerCategory=$stickerCategory, " +
            "isRemoveBgCompleted=$isRemoveBgCompleted, filtersApplied=$filtersApplied, " +
            "isAdjustApplied=$isAdjustApplied, cropsApplied=$cropsApplied, isStrokeApplied=$isStrokeApplied, " +
            "isVideoTrimmed=$isVideoTrimmed, isOpacityApplied=$isOpacityApplied, fontName=$fontName, " +
            "fontCategory=$fontCategory, feature=$feature, textStylesApplied=$textStylesApplied, " +
            "effectName=$effectName, effectCategory=$effectCategory)"
}

/*
 * Premium pop-up destination that passes three arguments: an onboarding stage, a list of asset
 * types, and a premium template string. buildRoute encodes enum values as ordinal numbers, and the
 * parse functions decode them from a SavedStateHandle using the same three key constants. The
 * pattern, the builder and the parsers must use the same keys and the same enum order, or values
 * will fail to parse or will map to the wrong entries.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.core3.Destination
import app.core3.Route
import app.ui.paywall.IconPainter

object PremiumPopUpRoute : Destination {

    /**
     * These argument keys are shared by ROUTE_PATTERN, buildRoute and the parsers, so renaming one
     * changes all three together.
     */
    private const val EXPORT_TEMPLATE_IDS = "export_context"
    private const val LAUNCH_CONTEXT = "launch_context"
    private const val PREMIUM_TEMPLATE = "premium_template"

    override val route: String
        get() = "premium_pop_up"

    /**
     * The pattern lists all three keys, so each one is a declared argument of this destination.
     */
    val ROUTE_PATTERN: String = IconPainter.buildRoute(
        this,
        IconPainter.argumentPattern { listOf(LAUNCH_CONTEXT, EXPORT_TEMPLATE_IDS, PREMIUM_TEMPLATE) },
    ).route

    @JvmStatic
    fun parseLaunchContext(handle: SavedStateHandle): OnboardingStage? {
        // A missing value, a non-numeric value or an out-of-range index all return null; for
        // example, "1" gives OnboardingStage.entries[1] if that entry exists.
        val index = handle.get<String>(LAUNCH_CONTEXT)?.toIntOrNull() ?: return null
        return OnboardingStage.entries.getOrNull(index)
    }

    @JvmStatic
    fun parseExportTemplateIds(handle: SavedStateHandle): List<AssetType>? {
        // Only a missing argument returns null; an empty string or an all-invalid value gives an
        // empty list instead.
        val value = handle.get<String>(EXPORT_TEMPLATE_IDS) ?: return null

        // Items that are not numbers are dropped, so "0,x,2" becomes [0, 2].
        val indices = value
            .split(",")
            .mapNotNull { it.toIntOrNull() }

        // Indices outside AssetType.entries are dropped silently, and the order of the remaining
        // items is kept.
        return indices
            .mapNotNull { index ->
                AssetType.entries.getOrNull(index)
            }
    }

    @JvmStatic
    fun parsePremiumTemplate(handle: SavedStateHandle): String? {
        // Returns the stored string as-is, or null when the argument is absent.
        return handle.get<String>(PREMIUM_TEMPLATE)
    }

    /**
     * For example, two asset types with ordinals 1 and 3 produce "1,3". A null list or a null
     * premiumTemplate is passed on as a null map value.
     */
    @JvmStatic
    fun buildRoute(
        launchContext: OnboardingStage,
        templateIds: List<AssetType>?,
        premiumTemplate: String?,
    ): Route {
        // Enum values are passed as their indices, matching the parse functions above.
        return Route(
            IconPainter.buildRoute(
                this,
                IconPainter.argumentValues {
                    // Ordinals must match positions in OnboardingStage and AssetType for
                    // parsing to round-trip.
                    mapOf(
                        LAUNCH_CONTEXT to launchContext.ordinal.toString(),
                        EXPORT_TEMPLATE_IDS to templateIds?.joinToString(",") { it.ordinal.toString() },
                        PREMIUM_TEMPLATE to premiumTemplate,
                    )
                },
            ).route
        )
    }
}

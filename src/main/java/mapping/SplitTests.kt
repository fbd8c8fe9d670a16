package mapping

import app.enums.ItemKey
import app.enums.OnboardingResult
import app.splittest.ItemId
import app.splittest.SplitTestEntry
import app.splittest.SplitTestSourceVariant
import app.splittest.VariantType

/** The stored source of a split test's group that [this] key sets. */
fun ItemKey.toSplitTestSource(): ItemId = when (this) {
    ItemKey.Backend -> ItemId.SOURCE_BACKEND
}

/**
 * The group of the entry's variant whose source comes first (forced, then deep link, then the
 * backend): the source with the lowest number wins. Null where no variant names a group.
 */
fun SplitTestEntry.selectLowestPriority(): OnboardingResult? =
    variants.filter { it.variant != null }.minByOrNull { it.source.value }?.variant?.let {
        when (it) {
            VariantType.VARIANT_A -> OnboardingResult.A
            VariantType.VARIANT_B -> OnboardingResult.B
            VariantType.VARIANT_C -> OnboardingResult.C
            VariantType.VARIANT_D -> OnboardingResult.D
            VariantType.VARIANT_E -> OnboardingResult.E
        }
    }

/** The variant's letter as the backend names it ("a" to "e"); "null" where the source sets none. */
fun SplitTestSourceVariant.y(): String = variant?.name?.removePrefix("VARIANT_")?.lowercase().toString()

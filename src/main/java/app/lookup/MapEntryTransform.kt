/*
 * Pairs each onboarding test with data looked up by its id: one transform picks a variant, and the
 * other converts a source variant's item to an ItemRef.
 */
package app.lookup

import app.enums.ItemRef
import app.enums.OnboardingResult
import app.enums.OnboardingVariant
import app.splittest.SplitTestEntry
import app.splittest.SplitTestSourceVariant
import app.ui.util.selectLowestPriority
import app.ui.util.toItemRef

internal class MapEntryTransform(
    private val lookup: Map<Int, SplitTestEntry>
) : (OnboardingResult) -> Pair<OnboardingResult, OnboardingVariant?> {
    /**
     * A missing entry and a null result from selectLowestPriority both give DEFAULT, so the second
     * element is never null here.
     */
    override fun invoke(test: OnboardingResult): Pair<OnboardingResult, OnboardingVariant?> =
        test to (lookup[test.id]?.selectLowestPriority() ?: OnboardingVariant.DEFAULT)
}

// Yields null when the test has no entry in the lookup.
internal class MapSourceTransform(
    private val lookup: Map<Int, SplitTestSourceVariant>
) : (OnboardingResult) -> Pair<OnboardingResult, ItemRef?>? {
    /**
     * An entry whose item is null still yields a pair, with null as its second element.
     */
    override fun invoke(test: OnboardingResult): Pair<OnboardingResult, ItemRef?>? =
        lookup[test.id]?.let { test to it.item?.toItemRef() }
}

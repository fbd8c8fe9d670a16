package app.onboarding.analyzing2

import kotlinx.collections.immutable.ImmutableList
import raw.Label

/**
 * The analyzing screen's animation: the goal step, then the second and the third step, whose
 * items are revealed one by one once the step's dots finish.
 */
data class AnalyzingAnimationState(
    val goalStep: AnimatedItemBlock,
    val secondStep: AnimatedItemBlock,
    val thirdStep: AnimatedItemBlock,
    val secondStepItems: ImmutableList<AssetStore>,
    val thirdStepItems: ImmutableList<AssetStore>,
)

/** One line of an analyzing step: its title, shown once [isAnimated]. */
data class AssetStore(val title: Label, val isAnimated: Boolean) {
    fun markAnimated(): AssetStore = copy(isAnimated = true)
}

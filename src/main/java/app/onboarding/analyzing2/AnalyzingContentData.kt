package app.onboarding.analyzing2

import kotlinx.collections.immutable.ImmutableList

/**
 * AnalyzingScreen's layer state: its three layers, each shown ([AnimatedItemBlock.isItemAnimated])
 * and then done ([AnimatedItemBlock.isDotAnimationFinished]) in turn, the two item lists it starts
 * with, and the measured heights of the lower two layers.
 */
data class AnalyzingContent(
    val baseLayer: AnimatedItemBlock,
    val middleLayer: AnimatedItemBlock,
    val topLayer: AnimatedItemBlock,
    val creativityBasicsItems: ImmutableList<AssetStore>,
    val preferableTemplateItems: ImmutableList<AssetStore>,
    val baseLayerHeight: Int,
    val middleLayerHeight: Int,
)

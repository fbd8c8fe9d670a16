package app.ui.paywall

import app.coroutines.EffectContext
import app.datatypes.Layer
import overlay.OverlayRenderer2
import java.util.BitSet

/**
 * The render layers that a layer added to the open scene draws into: the scene's top-level target
 * (the first apply-all overlay's, which draws every layer not covered by another overlay), as
 * [startSceneJobs] lays the scene's layers out; null where no overlay covers them (the layer draws
 * directly) or the world lays out no overlays.
 */
fun EffectContext.getLayerBitSet(): BitSet? =
    (getResource(OverlayRenderer2.KEY) as OverlayRenderer2?)?.layerGroups?.topLevelRenderLayers?.bitSet

/** Records the added [layer] in the overlays' layout under the top-level target that [getLayerBitSet] gave it. */
fun EffectContext.resetLayerState(layer: Layer) {
    val overlays = getResource(OverlayRenderer2.KEY) as OverlayRenderer2? ?: return
    overlays.layerBits[layer.id] = overlays.layerGroups.topLevelRenderLayers
}

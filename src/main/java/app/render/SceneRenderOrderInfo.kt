package app.render

import app.ecs.Bitset

/**
 * Contains texture render order and provider information.
 */
data class SceneRenderOrderInfo(
    val topLevelRenderLayers: Bitset?,
    val layerRenderTargets: LinkedHashMap<Bitset, CameraRenderTargetId?>,
    val overlayRenderSources: LinkedHashMap<RenderLayersComponent, Set<CameraRenderTargetId>>,
)

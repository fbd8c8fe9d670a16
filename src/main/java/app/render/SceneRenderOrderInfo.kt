package app.render

import app.ecs.Bitset
import java.util.UUID

/**
 * Contains texture render order and provider information.
 */
data class SceneRenderOrderInfo(
    val topLevelRenderLayers: Bitset?,
    val layerRenderTargets: LinkedHashMap<UUID, Bitset?>,
    val overlayRenderSources: MutableMap<UUID, Bitset>,
)

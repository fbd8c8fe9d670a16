/*
 * Builds an overlay layer from a SceneRenderOrderInfo. It casts the media to Overlay, reads the
 * overlay source bits and the layer target bits for the same layer id, and calls
 * buildOverlayLayer.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.media13.MediaType
import app.media13.Overlay
import app.render.SceneRenderOrderInfo
import overlay.buildOverlayLayer
import systems.draberex.LaunchingSystem

suspend fun processRender(
    store: DelegatingEntityStore,
input: LaunchingSystem,
value: MediaType,
textureView: SceneRenderOrderInfo,
entry: Layer,
output: Transform,
size: Size2
){
    val cache = value as Overlay
    // Either lookup can be null on its own when its map lacks this layer id.
    val sourceLayers = textureView.overlayRenderSources[entry.id]?.bitSet
    val renderLayer = textureView.layerRenderTargets[entry.id]?.bitSet
    buildOverlayLayer(
        context = store,
        framework = input,
        overlay = cache,
        renderLayers = sourceLayers,
        extraRenderLayers = renderLayer,
        transform = output,
        size = size,
        existing = entry
    )
}

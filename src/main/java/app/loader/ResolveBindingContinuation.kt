/*
 * Builds an overlay layer the way processRender does, but reads both bit sets from the render
 * context and calls OverlayLayerBuilder.buildOverlayLayer instead.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.media13.MediaType
import app.media13.Overlay
import overlay.OverlayLayerBuilder
import systems.draberex.LaunchingSystem

suspend fun resolveBinding(
    store: DelegatingEntityStore,
input: LaunchingSystem,
value: Out<RenderContext7DecoratorSetup>,
textureView: MediaType,
entry: Layer,
output: Transform,
size: Size2
){
    // Throws ClassCastException when the media is not an Overlay.
    val cache = textureView as Overlay
    // Both bit sets are keyed by the same layer id, and a missing entry yields null.
    val sourceLayers = value.overlayRenderSources[entry.id]?.bitSet
    val renderLayer = value.layerRenderTargets[entry.id]?.bitSet
    OverlayLayerBuilder.buildOverlayLayer(
        store = store,
        layer = input,
        overlay = cache,
        sourceLayers = sourceLayers,
        renderLayer = renderLayer,
        value = output,
        size = size,
        entry = entry
    )
}

/*
 * Creates a background layer by casting the media to Background, converting the Resolution to a
 * size, and passing both with the layer's render target bits to LayerBuilder.createLayer.
 */
package app.loader

import util.DistanceUtil
import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Resolution
import app.media13.Background
import app.media13.MediaType
import app.pipeline3.LayerBuilder

suspend fun sampleBinding(
    store: DelegatingEntityStore,
textureView: MediaType,
value: Resolution,
canvasSize: Layer,
entry: Out<RenderContext7DecoratorSetup>
){
    // Non-Background media throws here.
    val cache = textureView as Background
    val size = DistanceUtil.toSize(input = value)
    val renderLayer = entry.layerRenderTargets[canvasSize.id]?.bitSet
    LayerBuilder.createLayer(
        store = store,
        media = cache,
        size = size,
        entry = canvasSize,
        renderLayer = renderLayer
    )
}

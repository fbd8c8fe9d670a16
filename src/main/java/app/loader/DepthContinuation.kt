/*
 * Creates a sticker layer through StickerLayerFactory by casting the media to StickerMediaType and
 * resolving the layer's render target bits from the context.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.media13.MediaType
import app.media13.StickerMediaType
import app.sticker.StickerLayerFactory
import systems.draberex.LaunchingSystem

suspend fun depth(
    store: DelegatingEntityStore,
        input: LaunchingSystem,
textureView: MediaType,
value: Transform,
canvasSize: Size2,
entry: Layer,
context: Out<RenderContext7DecoratorSetup>
){
    val cache = textureView as StickerMediaType
    val renderLayer = context.layerRenderTargets[entry.id]?.bitSet
    // Names cross over here: the Transform held in value goes out as canvasSize, and the Size2
    // held in canvasSize goes out as size.
    StickerLayerFactory.createLayer(
        store = store,
        value = input,
        media = cache,
        canvasSize = value,
        size = canvasSize,
        entry = entry,
        renderLayer = renderLayer
    )
}

/*
 * Renders a photo layer: the media arrives as textureView and the render context as entry, and
 * both feed EditRenderer.renderEntity.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.media13.MediaType
import app.media13.Photo
import app.media3.EditRenderer

suspend fun composite(
    store: DelegatingEntityStore,
textureView: MediaType,
input: Transform,
value: Size2,
canvasSize: Layer,
entry: Out<RenderContext7DecoratorSetup>
){
    // Throws ClassCastException for any media that is not a Photo.
    val cache = textureView as Photo
    // Null when the context has no render target for this layer id.
    val renderLayer = entry.layerRenderTargets[canvasSize.id]?.bitSet
    EditRenderer.renderEntity(
        store = store,
        photo = cache,
        value = input,
        size = value,
        entry = canvasSize,
        renderLayer = renderLayer
    )
}

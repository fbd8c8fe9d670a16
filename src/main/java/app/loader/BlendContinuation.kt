/*
 * Renders a shape layer by casting the media to ShapeMediaType and passing it, with the transform,
 * texture size and the Layer given as canvasSize, to DocumentSync.renderEntity.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.media13.MediaType
import app.media13.ShapeMediaType
import app.pipeline3.DocumentSync

suspend fun blend(
    store: DelegatingEntityStore,
textureView: Out<RenderContext7DecoratorSetup>,
input: Transform,
textureSize: Size2,
canvasSize: Layer,
entry: MediaType
){
    val cache = entry as ShapeMediaType
    // Null when layerRenderTargets has no entry for this layer id; the null is passed on
    // unchanged.
    val renderLayer = textureView.layerRenderTargets[canvasSize.id]?.bitSet
    DocumentSync.renderEntity(
        store = store,
        shapeMediaType = cache,
        value = input,
        textureSize = textureSize,
        entry = canvasSize,
        renderLayer = renderLayer
    )
}

/*
 * Builds a video clip layer through LayerPipeline.buildLayerSuspend by casting the media to
 * VideoClip and resolving render target bits for the Layer passed as textureView2.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.media13.MediaType
import app.media13.VideoClip
import pipeline2.LayerPipeline

suspend fun mask(
    store: DelegatingEntityStore,
textureView : MediaType,
input: Transform,
value: Size2,
textureView2: Layer,
entry: Out<RenderContext7DecoratorSetup>
){
    val cache = textureView as VideoClip
    val renderLayer = entry.layerRenderTargets[textureView2.id]?.bitSet
    // Every argument comes from the caller except canRotateXYZ, which is always false here.
    LayerPipeline.buildLayerSuspend(
        store = store,
        textureView = cache,
        metadata = input,
        size = value,
        entry = textureView2,
        canRotateXYZ = false,
        renderLayer = renderLayer
    )
}

/*
 * Builds a rich text layer by casting the media to TextMedia, taking size and transform from the
 * layer's own media item, and calling TextEntityHelper.buildRichTextWithDefaults.
 */
package app.loader

import util.DistanceUtil
import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Resolution
import app.datatypes.Size2
import app.media13.MediaType
import app.media13.TextMedia
import app.editor2.TextEntityHelper

suspend fun scale(
    store: DelegatingEntityStore,
textureView: Out<RenderContext7DecoratorSetup>,
input: Layer,
value: MediaType,
canvasSize: Resolution
){
    val cache = value as TextMedia
    val mediaItem = input.mediaItem
    // The item's own size wins, and the canvas resolution is converted only when that size is
    // null.
    val size = mediaItem.size ?: DistanceUtil.toSize(input = canvasSize)
    val transform = mediaItem.transform
    // Width is capped at 90% of the canvas, so a width of 1080 gives 972, while the height is left
    // effectively unbounded.
    val maxHeight = Size2(width = canvasSize.width * 0.9f, height = Float.MAX_VALUE)

    val renderLayer = textureView.layerRenderTargets[input.id]?.bitSet
    TextEntityHelper.buildRichTextWithDefaults(
        store = store,
        textMedia = cache,
        size = size,
        transform = transform,
        maxHeight = maxHeight,
        entry = input,
        renderLayer = renderLayer
    )
}

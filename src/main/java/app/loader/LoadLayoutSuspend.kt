/*
 * Builds rich text for a TextMedia layer from a layout size, a width-capped view size and an
 * optional layer bit set, which is passed as the mask.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.MediaScene
import app.datatypes.Size2
import app.editor2.buildRichText
import app.geometry.DistanceUtil
import app.markers.RenderLayersComponent
import app.media13.MediaType
import app.media13.TextMedia
import app.render.SceneRenderOrderInfo

internal suspend fun loadLayoutSuspend(
      store: DelegatingEntityStore ,
      mediaType: MediaType ,
      layer: Layer ,
      scene: MediaScene ,
      renderOrderInfo : SceneRenderOrderInfo
) {
    val textMedia = mediaType as TextMedia
    val itemSize = layer . mediaItem . size
    // The item's own size wins; a null size falls back to the scene resolution.
    val layoutSize: Size2 = itemSize ?: DistanceUtil.toSize(scene.resolution)
    
    val transform = layer.mediaItem.transform
    
    // Text may use 90% of the scene width and any height
    val viewSize = Size2(scene.resolution.width * 0.9f, Float.MAX_VALUE)
    
    val component = renderOrderInfo.layerRenderTargets[layer.id] as RenderLayersComponent?
    val layers = component?.bitSet
    // With a 1080-wide scene the view passed here is 972 wide, while layoutSize is unaffected.
    buildRichText(store, textMedia, layoutSize, transform, viewSize, layer, mask = layers)
}

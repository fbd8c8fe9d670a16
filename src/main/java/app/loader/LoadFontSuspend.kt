/*
 * Casts the media to VideoClip, takes an optional bit set from the layer's render-target entry and
 * hands every input, including enabled, to LayerPipeline.buildLayerSuspend.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.markers.RenderLayersComponent
import app.media13.MediaType
import app.media13.VideoClip
import pipeline2.LayerPipeline
import app.render.SceneRenderOrderInfo

private suspend fun loadFontSuspend(
      store: DelegatingEntityStore ,
      mediaType: MediaType ,
      transform: Transform ,
      size: Size2 ,
      layer: Layer ,
      enabled : Boolean,
      renderOrderInfo : SceneRenderOrderInfo
) {
    val videoClip = mediaType as VideoClip
    // No entry for layer.id gives null layers; an entry that is not a RenderLayersComponent
    // throws.
    val component = renderOrderInfo.layerRenderTargets[ layer.id ] as RenderLayersComponent?
    val layers = component?.bitSet
    LayerPipeline . buildLayerSuspend( store , videoClip , transform , size , layer , enabled , layers)
}

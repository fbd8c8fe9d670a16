/*
 * Casts the media to StickerMediaType and has the shared StickerLayerFactory instance create its
 * layer, passing the LaunchingSystem, the transform, the nullable size, the layer and an optional
 * bit set from the layer's render-target entry.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.markers.RenderLayersComponent
import app.media13.MediaType
import app.media13.StickerMediaType
import app.render.SceneRenderOrderInfo
import app.sticker.StickerLayerFactory
import systems.draberex.LaunchingSystem

internal suspend fun loadStyleSuspend(
      store: DelegatingEntityStore ,
      system: LaunchingSystem ,
      mediaType: MediaType ,
      transform: Transform ,
      size: Size2? ,
      layer: Layer ,
      renderOrderInfo : SceneRenderOrderInfo
) {
    // Throws ClassCastException for any other media type.
    val styleMediaType = mediaType as StickerMediaType
    val component = renderOrderInfo.layerRenderTargets[ layer.id ] as RenderLayersComponent?
    val layers = component?.bitSet
    StickerLayerFactory . instance . createLayer( store , system , styleMediaType , transform , size , layer  , layers)
}

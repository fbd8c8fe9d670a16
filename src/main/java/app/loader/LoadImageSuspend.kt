/*
 * Casts the media to Photo, reads an optional bit set from the layer's render-target entry and
 * passes it, with the transform, the possibly null size and the layer, to
 * EditRenderer.renderEntity.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.markers.RenderLayersComponent
import app.media13.MediaType
import app.media13.Photo
import app.media3.EditRenderer
import app.render.SceneRenderOrderInfo

internal suspend fun loadImageSuspend(
      store: DelegatingEntityStore ,
      mediaType: MediaType ,
      transform: Transform ,
      size: Size2? ,
      layer: Layer ,
      renderOrderInfo : SceneRenderOrderInfo
) {
    // Throws ClassCastException when mediaType is not a Photo.
    val photo = mediaType as Photo
    val component = renderOrderInfo.layerRenderTargets[ layer.id ] as RenderLayersComponent?
    val layers = component?.bitSet
    EditRenderer . renderEntity( store , photo , transform , size , layer, layers)
}

/*
 * Casts the media to ShapeMediaType and renders it through DocumentSync.renderEntity with its
 * transform, nullable size, layer and an optional bit set read from the layer's render-target
 * entry.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.Size2
import app.datatypes.Transform
import app.markers.RenderLayersComponent
import app.media13.MediaType
import app.media13.ShapeMediaType
import app.pipeline3.DocumentSync
import app.render.SceneRenderOrderInfo

internal suspend fun loadTextSuspend(
      store: DelegatingEntityStore ,
      mediaType: MediaType ,
      transform: Transform ,
      size: Size2? ,
      layer: Layer ,
      renderOrderInfo : SceneRenderOrderInfo
) {
    val shapeMediaType = mediaType as ShapeMediaType
    // The lookup key is layer.id; a missing entry gives null layers.
    val component = renderOrderInfo.layerRenderTargets[ layer.id ] as RenderLayersComponent?
    val layers = component?.bitSet
    DocumentSync . renderEntity( store , shapeMediaType , transform , size , layer, layers)
}

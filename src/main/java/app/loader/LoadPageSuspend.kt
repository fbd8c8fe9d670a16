/*
 * Casts the media to Background and builds its layer at the full scene size, converted from the
 * resolution, via LayerBuilder.createLayer with an optional layer bit set.
 */
package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer
import app.datatypes.MediaScene
import app.geometry.DistanceUtil
import app.markers.RenderLayersComponent
import app.media13.Background
import app.media13.MediaType
import app.pipeline3.LayerBuilder
import app.render.SceneRenderOrderInfo

internal suspend fun loadPageSuspend(
      store: DelegatingEntityStore ,
      mediaType: MediaType ,
      scene: MediaScene ,
      layer: Layer ,
      renderOrderInfo : SceneRenderOrderInfo
) {
    val page = mediaType as Background
    val sceneSize = DistanceUtil . toSize(scene.resolution)
    // An absent render-target entry leaves layers null rather than failing.
    val component = renderOrderInfo.layerRenderTargets[ layer.id ] as RenderLayersComponent?
    val layers = component?.bitSet
    LayerBuilder . createLayer( store , page , sceneSize , layer, layers)
}

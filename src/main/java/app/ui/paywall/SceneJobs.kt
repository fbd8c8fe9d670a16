package app.ui.paywall

import app.coroutines2.DelegatingEntityStore
import app.datatypes.MediaScene
import app.loader.loadImageSuspend
import app.loader.loadLayoutSuspend
import app.loader.loadPageSuspend
import app.loader.loadStyleSuspend
import app.loader.loadTextSuspend
import app.loader.processRender
import app.geometry.DistanceUtil
import app.media13.Background
import app.media13.Overlay
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.render.EffectInput
import app.render.RenderLayerProvider
import app.scene.SceneReloadSystem
import kotlinx.coroutines.Job
import overlay.OverlayRenderer2

/**
 * Starts loading each of [scene]'s layers into the world as its own task of [system], and returns
 * the tasks: the overlays' renderer first lays the layers out into render layers (which layers each
 * overlay draws over), then each layer's kind loader makes its entity with its layer's render layer.
 * [noMusic] tells the video loader the scene has no music of its own.
 * The background's (loadPageSuspend), the sticker's (loadStyleSuspend), the text's (loadLayoutSuspend), the shape's
 * (loadTextSuspend), the photo's (loadImageSuspend) and the overlay's (processRender; an overlay without a size covers
 * the scene) loaders run; the video's (app/loader/LoadFontSuspend) waits on its layer builder, still out (README).
 */
fun startSceneJobs(store: DelegatingEntityStore, system: SceneReloadSystem, scene: MediaScene, noMusic: Boolean): List<Job> {
    val overlays = (store.getResource(OverlayRenderer2.KEY)
        ?: throw IllegalStateException("No such resource: ${OverlayRenderer2.KEY.type}")) as OverlayRenderer2
    val renderLayers = (store.getResource(RenderLayerProvider.KEY)
        ?: throw IllegalStateException("No such resource: ${RenderLayerProvider.KEY.type}")) as EffectInput
    overlays.applyLayers(scene.layers, renderLayers)
    val renderOrder = overlays.layerGroups
    return scene.layers.mapNotNull { layer ->
        when (val type = layer.mediaItem.type) {
            is Background -> system.launchTask { loadPageSuspend(it, type, scene, layer, renderOrder) }
            is StickerMediaType -> system.launchTask { loadStyleSuspend(it, system, type, layer.mediaItem.transform, layer.mediaItem.size, layer, renderOrder) }
            is TextMedia -> system.launchTask { loadLayoutSuspend(it, type, layer, scene, renderOrder) }
            is ShapeMediaType -> system.launchTask { loadTextSuspend(it, type, layer.mediaItem.transform, layer.mediaItem.size, layer, renderOrder) }
            is Photo -> system.launchTask { loadImageSuspend(it, type, layer.mediaItem.transform, layer.mediaItem.size, layer, renderOrder) }
            is Overlay -> system.launchTask { processRender(it, system, type, renderOrder, layer, layer.mediaItem.transform, layer.mediaItem.size ?: DistanceUtil.toSize(scene.resolution)) }
            else -> null
        }
    }
}

/*
 * Turns media-source events into a background render that replaces a layer's content with a new
 * photo or video. run reads every MediaSource event of the frame and uses only the first to choose
 * the target layer. It finds or spawns the BaseLayer entity, reads the layer's WarmUp config, and
 * launches LoadAndApplyCoroutine with all the events. That task calls back into fetchByName or
 * fetchFromUri. Each renders with the config's params and filters, remaps the content provider for
 * photo or video, and sets the rendered entity as the base entity's Parent.
 */
package app.fetch

import app.assets2.LoaderConfig
import app.assets2.ProviderMapping
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.ecs.BaseLayer
import app.ecs.EntityId
import app.editor.event.MediaSource
import app.editor.event.PhotoSource
import app.editor.event.VideoSource
import app.export2.LayerLevelComponent
import app.media.components.WarmUp
import app.media13.Photo
import app.media13.VideoClip
import app.media3.EditRenderer
import pipeline2.LayerPipeline
import app.query.execute
import app.query.getComponent
import app.zenneza.ZenneZaKeyMapper
import app.support.UriUtils
import tree.Parent
import app.ui.paywall.getLayerBitsFor
import systems.draberex.LaunchingSystem

class EntityLoadSystem(
    scope: SystemScope
) : LaunchingSystem(scope) {

    suspend fun fetchByName(
        scope: EffectContext,
        mediaData: PhotoSource,
        photo: Photo,
        targetEntity: LoaderConfig,
        existingBaseEntity: EntityId
    ): LoaderConfig? {
        val uri = UriUtils.asString(mediaData.uri)
        // The new URI goes into both baseUri and uri, and isRemovedBackground is cleared. Every
        // other field of the existing photo is kept.
        val updatePhoto: Photo = photo.copy(baseUri = uri, uri = uri, isRemovedBackground = false)
        val item = targetEntity.item
        val result = EditRenderer.renderEntity(
            scope,
            updatePhoto,
            item.params,
            item.appliedFilters,
            targetEntity.copy(item = item.copy(contentProvider = item.contentProvider?.let {
                ProviderMapping.remap(it, ZenneZaKeyMapper.PHOTO)
            })),
            getLayerBitsFor(scope, targetEntity)
        ) ?: return null
        scope.commands().entity(existingBaseEntity).insert(Parent(result.first))
        return result.second
    }

    suspend fun fetchFromUri(
        scope: EffectContext,
        mediaData: VideoSource,
        photo: Photo,
        target: EffectContext,
        targetEntity: LoaderConfig,
        existingBaseEntity: EntityId): LoaderConfig? {
        // The clip takes its source and duration from the event and its adjust, crop, filter,
        // opacity, border and volume from the existing photo.
        val clip: VideoClip = VideoClip(source = UriUtils.asString(mediaData.uri),
            duration = mediaData.duration,
            adjust = photo.adjust,
            crop = photo.crop,
            filter = photo.filter,
            opacity = photo.opacity,
            border = photo.border,
            volume = photo.volume)
        val item = targetEntity.item
        val result = LayerPipeline.renderClip(
            target,
            clip,
            item.params,
            item.appliedFilters,
            targetEntity.copy(item = item.copy(contentProvider = item.contentProvider?.let {
                ProviderMapping.remap(it, ZenneZaKeyMapper.VIDEO)
            })),
            getLayerBitsFor(scope, targetEntity)
        ) ?: return null
        // Commands go through target, while layer bits are read through scope.
        // LoadAndApplyCoroutine passes the same store for both.
        target.commands().entity(existingBaseEntity).insert(Parent(result.first))
        return result.second
    }


    override fun EffectContext.run() {
        val existingEntities = events(MediaSource.key)
        if (existingEntities.isEmpty()) return
        // The events are copied into a list so every one of them can be notified later. Only the
        // first decides the media type and the layer.
        val entities = existingEntities.iterator().asSequence().toList()
        val data = entities.first()
        val baseEntity = execute(BaseLayer).firstOrNull()
        // A BaseLayer spawned here has no Parent yet. Unless the first event names a layer that
        // matches, the lookup below then returns early.
        val existingBaseEntity = baseEntity?.entity ?: commands().spawn(BaseLayer).id()
        // Prefer the layer with the requested id, else fall back to the base layer's parent
        val existingScope = data.layerId?.let { layerId ->
            execute(LayerLevelComponent.key).firstOrNull { (it.component as LayerLevelComponent).id == layerId }?.entity
        } ?: ((getComponent(existingBaseEntity, Parent.key) ?: return).component as Parent).id
        // Nothing is launched unless the chosen layer carries a WarmUp component with a non-null
        // config.
        val mediaData = getComponent(existingScope, WarmUp.key) ?: return
        val targetEntity = (mediaData.component as WarmUp).config ?: return
        // The config's asset must be a Photo even when the event is a video, because fetchFromUri
        // copies the photo's attributes into the clip.
        val clip = targetEntity.item.asset as? Photo ?: return
        // prepareReload runs on the layer before the task is launched.
        EditRenderer.prepareReload(this, existingScope)
        launchTask(function = LoadAndApplyCoroutine(
            mediaData = data, system = this@EntityLoadSystem, photo = clip, targetEntity = targetEntity, existingBaseEntity = existingBaseEntity, sources = entities))
    }
}

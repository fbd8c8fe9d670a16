package app.editor3

import Hm.a_2
import Hm.e_2
import Hm.k_2
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.datatypes.Size2
import app.editor2.buildRichText
import app.export2.SceneProperties
import app.geometry.DistanceUtil
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.markers.RenderLayersComponent
import app.mesh.MeshHandle
import callback2.Listener
import app.pipeline3.DocumentSync
import app.pipeline3.LayerBuilder
import kotlinx.coroutines.Job
import app.datatypes.Layer
import app.datatypes.Color
import app.ecs.EntityId
import app.filter2.AcceptAllFilter
import app.media13.Background
import app.media13.MediaType
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.render.material.AnimatedStickerMaterial
import app.render.material.ShapeMaterial
import app.render.glyph.RichGlyphMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import query.QueryDescription
import render.filter.MediaLayerComponent
import support.mergeRotation
import systems.draberex.LaunchingSystem
import transform.TransformComponent
import tree.Children
import java.util.UUID

/**
 * The story world's side of a layer changed in the story ([LayerUpdated], which the editor sends in): a layer moved,
 * scaled or turned (the canvas's drag and pinch, or an undo of them) moves its entity the way the world's own
 * gestures do (EntityTransformFactory): the step from the entity's layer's transform to the new one is merged onto
 * the entity's transform (which also holds its mesh's fit), and the entity's layer takes the new transform.
 * A shape, a sticker or a text restyled (colour, border colour, opacity) draws with its new values ([restyle]).
 * A text whose words, font, size or alignment changed is laid out again in its entity ([relayout]); a shape whose border
 * width changed is rasterized again, and a background changed takes its new content ([rebuild]).
 * Only a layer's last change of a frame counts, as the commands of this frame apply only at its end.
 * A layer with no entity yet changes nothing.
 */
internal class LayerUpdateSystem(scope: SystemScope) : LaunchingSystem(scope) {
    /** Each layer's rebuild in progress, and the layer's next change, which waits for it (two would both release its entity's assets). */
    private val relayouts = HashMap<UUID, Job>()
    private val waiting = LinkedHashMap<UUID, Layer>()

    override fun run(context: EffectContext) {
        val changed = LinkedHashMap<UUID, Layer>()
        val events = context.getEvents(LayerUpdated.key).iterator()
        while (events.hasNext()) (events.next() as LayerUpdated).layer.let { changed[it.id] = it }
        // A layer whose rebuild is in takes the story's last layer now (its transform too); a newer change wins.
        for (id in waiting.keys.filter { relayouts[it]?.isActive != true }) waiting.remove(id)?.let { changed.putIfAbsent(id, it) }
        if (changed.isNotEmpty()) for (found in context.iterate(QueryDescription(listOf(MediaLayerComponent.LOG, TransformComponent.logger)) { AcceptAllFilter })) {
            val loaded = (found.components[0] as MediaLayerComponent).layer
            val layer = changed[loaded.id] ?: continue
            if (relayouts[layer.id]?.isActive == true) {
                waiting[layer.id] = layer
                continue
            }
            if (rebuilt(loaded.mediaItem.type, layer.mediaItem.type)) {
                relayouts[layer.id] = rebuild(context, found.entity, layer)
                continue
            }
            var item = loaded.mediaItem
            if (layer.mediaItem.transform != item.transform) {
                val before = TransformComponent(e_2().apply { set(item.transform.matrix) })
                val after = TransformComponent(e_2().apply { set(layer.mediaItem.transform.matrix) })
                val step = TransformComponent(
                    k_2(after.position.e - before.position.e, after.position.L - before.position.L, after.position.M - before.position.M),
                    k_2(after.scale.e / before.scale.e, after.scale.L / before.scale.L, after.scale.M / before.scale.M),
                    a_2(after.rotation.e - before.rotation.e),
                )
                val entity = found.components[1] as TransformComponent
                context.commands().of(found.entity).addBundles(entity.copy(rotation = a_2(entity.rotation.e)).mergeRotation(step))
                item = item.copy(transform = layer.mediaItem.transform)
            }
            restyle(context, found.entity, item.type, layer.mediaItem.type)?.let { item = item.copy(type = it) }
            if (item != loaded.mediaItem) context.commands().of(found.entity).addBundles(MediaLayerComponent(loaded.withMediaItem(item)))
        }
    }

    /**
     * Whether a text changed in what its layout is made from (all but its colour and opacity), a shape in its raster (all but
     * its colours and opacity), or a background at all.
     */
    private fun rebuilt(was: MediaType, now: MediaType) = when {
        was is TextMedia && now is TextMedia -> was.copy(parameters = was.parameters.copy(textColor = now.parameters.textColor, opacity = now.parameters.opacity)) != now
        was is ShapeMediaType && now is ShapeMediaType -> was.copy(foreground = now.foreground, border = now.border, opacity = now.opacity) != now
        was is Background && now is Background -> was != now
        else -> false
    }

    /**
     * A text is laid out again ([relayout]); a shape is rasterized again, as its loader (loadTextSuspend) rasterizes it: its
     * entity is released by its remover (DocumentSync.syncEntity, its render layer freed) and the shape rendered anew at its
     * layer's level, size and transform (DocumentSync.renderEntity), as applyStyleChange's width branch (DocumentSyncRoles.kt,
     * waiting) rasterizes a shape again at its new border width. A background takes its new colour, gradient, pattern or
     * image in its entity as the background update does (LayerBuilder.attachLayer: its material and mesh
     * under their handles, its fit), at the scene's size, as its loader (loadPageSuspend) made it.
     */
    private fun rebuild(context: EffectContext, entity: EntityId, layer: Layer): Job {
        val type = layer.mediaItem.type
        if (type is TextMedia) return relayout(context, entity, layer)
        if (type is Background) {
            val size = DistanceUtil.toSize((context.getResource(SceneProperties.LOG) as SceneProperties).resolution)
            return launchTask { store -> LayerBuilder.attachLayer(store, entity, type, size) }
        }
        val mask = (context.resolve(entity, QueryDescription(listOf(RenderLayersComponent.componentType)) { AcceptAllFilter })?.components?.get(0) as RenderLayersComponent?)?.bitSet
        return launchTask { store ->
            DocumentSync.syncEntity(store, entity)
            DocumentSync.renderEntity(store, type as ShapeMediaType, layer.mediaItem.transform, layer.mediaItem.size, layer, mask)
        }
    }

    /**
     * Lays [layer]'s text out again in its [entity], as updateRichText does for a text changed in its
     * world (TextEntityHelperRoles.kt, waiting): its glyph children, with their materials and meshes, and its mesh are
     * released and its render layer freed, then the text is built into the same entity as the story's loader builds it
     * (buildRichText with the entity: its mesh, measurements, frame, glyphs and layer with its fitted size).
     */
    private fun relayout(context: EffectContext, entity: EntityId, layer: Layer): Job {
        val resolution = (context.getResource(SceneProperties.LOG) as SceneProperties).resolution
        val mask = (context.component(entity, RenderLayersComponent.componentType) as RenderLayersComponent?)?.bitSet
        val levels = context.getResource(ExportSpec.DEFAULT_TYPE) as LayerTable
        return launchTask { store ->
            // The old glyphs stay drawn while the text is laid out; its layer slot is freed for the layout to take again.
            val glyphs = (store.component(entity, Children.KEY) as Children?)?.children.orEmpty()
            val mesh = store.component(entity, MeshHandle.LOG) as MeshHandle?
            val level = store.component(entity, LayerLevelComponent.LOG) as LayerLevelComponent?
            level?.let { levels.remove(it.level) }
            val size = layer.mediaItem.size ?: DistanceUtil.toSize(resolution)
            if (buildRichText(store, layer.mediaItem.type as TextMedia, size, layer.mediaItem.transform, Size2(resolution.width * 0.9f, Float.MAX_VALUE), layer, entity = entity, mask = mask) == null) {
                level?.let { levels.put(it.level, layer.id) }
                return@launchTask
            }
            // The new glyphs joined the text's children after the old ones, which leave.
            releaseText(store, glyphs, mesh)
            store.commands().enqueue(Listener { world ->
                (world.getComponent(entity, Children.KEY) as Children?)?.let { world.setComponent(Children(it.children - glyphs.toSet()), entity) }
            })
        }
    }

    /**
     * A shape's colour, border colour or opacity, a sticker's opacity, or a text's colour or opacity changed: the material
     * it draws with (a text's: each glyph child's) is stored again under its handle with the new values, as the
     * style changes replace them (DocumentSync's applyStyleChange, DocumentSyncRoles.kt; the text's
     * TextColorChange and OpacityChange, TextEntityHelperRoles.kt); gives the type the entity now draws, or null when none
     * of these changed. A shape's border width and a text's other changes take a [rebuild].
     */
    private fun restyle(context: EffectContext, entity: EntityId, was: MediaType, now: MediaType): MediaType? {
        val drawn = when {
            was is ShapeMediaType && now is ShapeMediaType -> was.copy(foreground = now.foreground, border = now.border, opacity = now.opacity)
            was is StickerMediaType && now is StickerMediaType -> was.copy(opacity = now.opacity)
            was is TextMedia && now is TextMedia -> was.copy(parameters = was.parameters.copy(textColor = now.parameters.textColor, opacity = now.parameters.opacity))
            else -> return null
        }
        if (drawn == was) return null
        val store = context.getResource(AssetStore.KEY) as AssetStore? ?: return null
        val drawing = if (drawn !is TextMedia) listOf(entity)
            else (context.resolve(entity, QueryDescription(listOf(Children.KEY)) { AcceptAllFilter })?.components?.get(0) as Children?)?.children.orEmpty()
        for (each in drawing) {
            val handle = context.resolve(each, QueryDescription(listOf(MaterialHandle.logger)) { AcceptAllFilter })?.components?.get(0) as MaterialHandle? ?: continue
            val key = AppHelpers.unwrapHandleKey(handle.getHandle())
            val material = when (val it = store.findItem(key)) {
                is ShapeMaterial -> (drawn as? ShapeMediaType)?.let { type -> it.copy(alpha = type.opacity, fill = type.foreground, border = type.border) }
                is AnimatedStickerMaterial -> (drawn as? StickerMediaType)?.let { type -> it.copy(alpha = type.opacity) }
                is RichGlyphMaterial -> (drawn as? TextMedia)?.let { type -> it.copy(color = Color(type.parameters.textColor), alpha = type.parameters.opacity) }
                else -> null
            } ?: continue
            store.putItem(key, material)
            context.commands().of(each).addBundles(handle)
        }
        return drawn
    }
}

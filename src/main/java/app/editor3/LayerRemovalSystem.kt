package app.editor3

import app.assetstore.releaseHandle
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.wrap.TypedScope
import tree.Children
import app.filter2.AcceptAllFilter
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.pipeline3.DocumentSync
import app.media3.EditRenderer
import app.sticker.StickerLayerFactory
import query.QueryDescription
import render.filter.MediaLayerComponent
import systems.draberex.ClickListener

/**
 * The story world's side of a layer taken out of the story ([LayerRemoved], which the editor sends in):
 * the entity of that layer (its [MediaLayerComponent]'s) is released by the remover of its kind, the
 * counterpart of the loader that made it (startSceneJobs): a sticker's by StickerLayerFactory.removeEntity,
 * a shape's by DocumentSync.syncEntity (mesh, material and layer slot released, the entity despawned), a photo's by
 * EditRenderer.detachEntity (its effects released too), a text's by [removeText]. The other kinds' removers wait with
 * their loaders (README); a layer with no entity changes nothing.
 */
internal class LayerRemovalSystem : ClickListener {
    override fun update(context: EffectContext) {
        val events = context.getEvents(LayerRemoved.key).iterator()
        while (events.hasNext()) {
            val id = (events.next() as LayerRemoved).id
            val found = context.iterate(QueryDescription(listOf(MediaLayerComponent.LOG)) { AcceptAllFilter })
                .firstOrNull { (it.components[0] as MediaLayerComponent).layer.id == id } ?: continue
            when ((found.components[0] as MediaLayerComponent).layer.mediaItem.type) {
                is StickerMediaType -> StickerLayerFactory.removeEntity(context, found.entity)
                is ShapeMediaType -> DocumentSync.syncEntity(context, found.entity)
                is Photo -> EditRenderer.detachEntity(context, found.entity)
                is TextMedia -> removeText(context, found.entity)
                else -> Unit
            }
        }
    }
}

/**
 * Takes a text's entity out as cleanupTextEntity (TextEntityHelperRoles.kt, waiting) does: its glyph
 * children and its mesh released ([releaseText]), its render layer freed, the entity despawned.
 */
internal fun removeText(context: EffectContext, entity: EntityId) {
    releaseText(context, (context.component(entity, Children.KEY) as Children?)?.children.orEmpty(), context.component(entity, MeshHandle.LOG) as MeshHandle?)
    (context.component(entity, LayerLevelComponent.LOG) as LayerLevelComponent?)?.let { (context.getResource(ExportSpec.DEFAULT_TYPE) as LayerTable).remove(it.level) }
    context.commands().of(entity).destroy()
}

/** Releases a text's [glyphs] (their materials and meshes; the glyphs despawned) and its [mesh]. */
internal fun releaseText(context: EffectContext, glyphs: List<EntityId>, mesh: MeshHandle?) {
    val meshes = context.getResource(MeshStore.LOG) as MeshStore
    val materials = context.getResource(AssetStore.KEY) as AssetStore
    for (glyph in glyphs) {
        (context.component(glyph, MaterialHandle.logger) as MaterialHandle?)?.let { releaseHandle(materials, it.getHandle()) }
        (context.component(glyph, MeshHandle.LOG) as MeshHandle?)?.let { releaseHandle(meshes, it.getHandle()) }
        context.commands().of(glyph).destroy()
    }
    mesh?.let { releaseHandle(meshes, it.getHandle()) }
}

/** The [entity]'s component of [type], or null. */
internal fun EffectContext.component(entity: EntityId, type: TypedScope) = resolve(entity, QueryDescription(listOf(type)) { AcceptAllFilter })?.components?.get(0)

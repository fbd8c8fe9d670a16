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
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.pipeline3.DocumentSync
import app.sticker.StickerLayerFactory
import query.QueryDescription
import render.filter.MediaLayerComponent
import systems.draberex.ClickListener

/**
 * The story world's side of a layer taken out of the story ([LayerRemoved], which the editor sends in):
 * the entity of that layer (its [MediaLayerComponent]'s) is released by the remover of its kind, the
 * counterpart of the loader that made it (startSceneJobs): a sticker's by StickerLayerFactory.removeEntity,
 * a shape's by DocumentSync.syncEntity (mesh, material and layer slot released, the entity despawned), a text's by
 * [releaseText]. The other kinds' removers wait with their loaders (README); a layer with no entity changes nothing.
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
                is TextMedia -> releaseText(context, found.entity, true)
                else -> Unit
            }
        }
    }
}

/**
 * Releases a text's entity as the first commit's cleanupTextEntity (TextEntityHelperRoles.kt, waiting) does: its glyph
 * children (their materials and meshes; the children despawned) and its mesh; its render layer is freed, and the
 * entity despawned when [despawn], else kept, without children, to be laid out again.
 */
internal fun releaseText(context: EffectContext, entity: EntityId, despawn: Boolean) {
    val meshes = context.getResource(MeshStore.LOG) as MeshStore
    val materials = context.getResource(AssetStore.KEY) as AssetStore
    val levels = context.getResource(ExportSpec.DEFAULT_TYPE) as LayerTable
    fun component(of: EntityId, type: TypedScope) = context.resolve(of, QueryDescription(listOf(type)) { AcceptAllFilter })?.components?.get(0)
    for (glyph in (component(entity, Children.KEY) as Children?)?.children.orEmpty()) {
        (component(glyph, MaterialHandle.logger) as MaterialHandle?)?.let { releaseHandle(materials, it.getHandle()) }
        (component(glyph, MeshHandle.LOG) as MeshHandle?)?.let { releaseHandle(meshes, it.getHandle()) }
        context.commands().of(glyph).destroy()
    }
    (component(entity, MeshHandle.LOG) as MeshHandle?)?.let { releaseHandle(meshes, it.getHandle()) }
    (component(entity, LayerLevelComponent.LOG) as LayerLevelComponent?)?.let { levels.remove(it.level) }
    if (despawn) context.commands().of(entity).destroy() else context.commands().of(entity).remove(Children.KEY)
}

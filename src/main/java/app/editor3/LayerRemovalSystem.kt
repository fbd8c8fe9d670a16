package app.editor3

import app.coroutines.EffectContext
import app.filter2.AcceptAllFilter
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.pipeline3.DocumentSync
import app.sticker.StickerLayerFactory
import query.QueryDescription
import render.filter.MediaLayerComponent
import systems.draberex.ClickListener

/**
 * The story world's side of a layer taken out of the story ([LayerRemoved], which the editor sends in):
 * the entity of that layer (its [MediaLayerComponent]'s) is released by the remover of its kind, the
 * counterpart of the loader that made it (startSceneJobs): a sticker's by StickerLayerFactory.removeEntity,
 * a shape's by DocumentSync.syncEntity (mesh, material and layer slot released, the entity despawned).
 * The other kinds' removers wait with their loaders (README); a layer with no entity changes nothing.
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
                else -> Unit
            }
        }
    }
}

package app.editor3

import Hm.a_2
import Hm.e_2
import Hm.k_2
import app.coroutines.EffectContext
import app.datatypes.Layer
import app.filter2.AcceptAllFilter
import query.QueryDescription
import render.filter.MediaLayerComponent
import support.mergeRotation
import systems.draberex.ClickListener
import transform.TransformComponent
import java.util.UUID

/**
 * The story world's side of a layer changed in the story ([LayerUpdated], which the editor sends in): a layer moved,
 * scaled or turned (the canvas's drag and pinch, or an undo of them) moves its entity the way the world's own
 * gestures do (EntityTransformFactory): the step from the entity's layer's transform to the new one is merged onto
 * the entity's transform (which also holds its mesh's fit), and the entity's layer takes the new transform.
 * Only a layer's last change of a frame counts, as the commands of this frame apply only at its end.
 * A layer with no entity yet changes nothing.
 */
internal class LayerUpdateSystem : ClickListener {
    override fun update(context: EffectContext) {
        val changed = LinkedHashMap<UUID, Layer>()
        val events = context.getEvents(LayerUpdated.key).iterator()
        while (events.hasNext()) (events.next() as LayerUpdated).layer.let { changed[it.id] = it }
        if (changed.isEmpty()) return
        for (found in context.iterate(QueryDescription(listOf(MediaLayerComponent.LOG, TransformComponent.logger)) { AcceptAllFilter })) {
            val loaded = (found.components[0] as MediaLayerComponent).layer
            val layer = changed[loaded.id] ?: continue
            if (layer.mediaItem.transform == loaded.mediaItem.transform) continue
            val before = TransformComponent(e_2().apply { set(loaded.mediaItem.transform.matrix) })
            val after = TransformComponent(e_2().apply { set(layer.mediaItem.transform.matrix) })
            val step = TransformComponent(
                k_2(after.position.e - before.position.e, after.position.L - before.position.L, after.position.M - before.position.M),
                k_2(after.scale.e / before.scale.e, after.scale.L / before.scale.L, after.scale.M / before.scale.M),
                a_2(after.rotation.e - before.rotation.e),
            )
            val entity = found.components[1] as TransformComponent
            context.commands().of(found.entity).addBundles(
                entity.copy(rotation = a_2(entity.rotation.e)).mergeRotation(step),
                MediaLayerComponent(loaded.withMediaItem(loaded.mediaItem.copy(transform = layer.mediaItem.transform))),
            )
        }
    }
}

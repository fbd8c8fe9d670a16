package app.tap

import app.coroutines.EffectContext
import app.dialog.DialogPlugin
import app.ecs.EntityId
import app.filter2.AcceptAllFilter
import app.gesture.SelectionGestureEvent
import app.gesture.SelectionState
import app.mesh.Quadrilateral
import math.Vector3
import transform.TransformComponent
import app.markers.MarkerComponent
import app.markers.SelectableMarkerComponent
import app.wrap.TypedScope
import query.QueryDescription
import render.filter.MediaLayerComponent
import systems.draberex.ClickListener

/**
 * The story world's taps select its layers, read as TimedTaskSystem kind 3 reads them for covers:
 * for each tap's results (TapHandlerPlugin's, this run's), the topmost entity under it with the
 * selectable marker gives its layer's selection (its id, its size as a quad at z 0 and its entity's
 * transform, what the selection overlay draws) to every listener gathered so far. A tap on no
 * selectable layer changes nothing.
 */
class TapSelectionSystem : ClickListener {
    private val listeners = ArrayList<SelectionGestureEvent>()

    override fun update(context: EffectContext) {
        val events = context.getEvents(SelectionGestureEvent.key).iterator()
        while (events.hasNext()) {
            listeners.add(events.next() as SelectionGestureEvent)
        }
        val items = (context.getResource(DialogPlugin.KEY) as DialogPlugin? ?: return).items
        for (hits in items) {
            val hit = hits?.firstOrNull { component(context, it as EntityId, MarkerComponent.TAG) is SelectableMarkerComponent } ?: continue
            val layer = (component(context, hit as EntityId, MediaLayerComponent.LOG) as MediaLayerComponent? ?: continue).layer
            val transform = component(context, hit, TransformComponent.logger) as TransformComponent? ?: continue
            // The layer's size, centred on its origin (its builders fit the mesh into it), as the quad at z 0.
            val size = layer.mediaItem.size ?: continue
            val quad = Quadrilateral(
                Vector3(-size.width / 2, size.height / 2, 0f), Vector3(size.width / 2, size.height / 2, 0f),
                Vector3(-size.width / 2, -size.height / 2, 0f), Vector3(size.width / 2, -size.height / 2, 0f),
            )
            val selection = SelectionState(layer.id, quad, transform.localMatrix, false, false)
            for (listener in listeners) {
                listener.onSelection(selection)
            }
        }
    }

    private fun component(context: EffectContext, entity: EntityId, type: TypedScope) =
        context.resolve(entity, QueryDescription(listOf(type)) { AcceptAllFilter })?.components?.get(0)
}

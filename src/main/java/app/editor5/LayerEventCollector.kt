/*
 * Turns each value from an observed flow into an editor effect and hands it to the dispatcher. The
 * handling is fixed by the kind given at construction. Layer changes are also logged, with the
 * media type's class name, before being dispatched.
 */
package app.editor5

import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import app.editor3.LayerAdded
import app.editor3.LayerChange
import app.editor3.LayerRemoved
import app.editor3.LayerReplaced
import app.editor3.LayerUpdated
import app.log.Logger

// kind 0 handles an optional selected layer id, kind 1 a placeholder id, any other kind a layer change.
class LayerEventCollector(
    private val onChange: EffectDispatcher,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(event: Any?) {
        when (kind) {
            0 -> {
                // The cast accepts null because the target type is nullable, and a null value
                // means nothing is selected.
                val id = event as UUID?
                if (id != null) {
                    onChange.invoke(SelectMediaEvent(id))
                } else {
                    onChange.invoke(ClearSelectionEvent)
                }
            }
            // This cast throws on null or non-UUID values, so the upstream must drop nulls first,
            // as the filter observer's filterNotNull does.
            1 -> onChange(ReplacePlaceholder(event as UUID))
            else -> {
                // The smart cast lets the when below cover the four change types with no else
                // branch.
                event as LayerChange
                val msg = when (event) {
                    is LayerAdded -> "Added ${event.layer.id} ${event.layer.mediaItem.type::class.java.simpleName}"
                    is LayerRemoved -> "Removed ${event.id}"
                    is LayerUpdated -> "Changed ${event.layer.id} ${event.layer.mediaItem.type::class.java.simpleName}"
                    is LayerReplaced -> "Replaced ${event.layer.id} ${event.layer.mediaItem.type::class.java.simpleName}"
                }
                // The change is logged at level 2 before the LayerChanged effect is dispatched, so
                // the log precedes any reaction to it.
                Logger.log(2, msg, "EditorViewModel#LayerChanged")
                onChange(LayerChanged(event))
            }
        }
    }
}

package app.editor3

import app.datatypes.Layer
import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

/**
 * Carries the full layer, like LayerAdded and LayerReplaced, not just its id.
 * The editor hands it on to the story's world too, whose LayerUpdateSystem moves the layer's entity.
 */
data class LayerUpdated(
    val layer: Layer,
) : LayerChange, EventSource {
    override val queue: AppScope get() = key

    override fun toString(): String = "Updated(layer=$layer)"

    companion object {
        val key = ClassTag(LayerUpdated::class.java)
    }
}

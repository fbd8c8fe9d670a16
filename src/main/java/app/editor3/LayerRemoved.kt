package app.editor3

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import java.util.UUID

/**
 * Removal carries only the layer id, not the layer itself.
 * The editor hands it on to the story's world too, whose LayerRemovalSystem releases the layer's entity.
 */
data class LayerRemoved(
    val id: UUID
) : LayerChange, EventSource {
    override val queue: AppScope get() = key

    override fun toString(): String = "Removed(id=$id)"

    companion object {
        val key = ClassTag(LayerRemoved::class.java)
    }
}

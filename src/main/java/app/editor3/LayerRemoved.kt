package app.editor3

import java.util.UUID

/**
 * Removal carries only the layer id, not the layer itself.
 */
data class LayerRemoved(
    val id: UUID
) : LayerChange {
    override fun toString(): String = "Removed(id=$id)"
}

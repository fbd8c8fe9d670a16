package app.editor3

import app.datatypes.Layer

/**
 * Carries the full layer, like LayerAdded and LayerReplaced, not just its id.
 */
data class LayerUpdated(
    val layer: Layer,
) : LayerChange {
    override fun toString(): String = "Updated(layer=$layer)"
}

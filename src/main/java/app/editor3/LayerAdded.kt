/*
 * A change record for a newly added layer that holds the whole layer, with a factory and a compact
 * toString.
 */
package app.editor3

import app.datatypes.Layer

data class LayerAdded(val layer: Layer) : LayerChange {
    override fun toString(): String = "Added(layer=$layer)"

    companion object {
        fun of(layer: Layer): LayerAdded {
            return LayerAdded(layer)
        }

        fun checkLayer(layer: Layer) {
        }
    }
}

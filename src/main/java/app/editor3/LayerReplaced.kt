/*
 * A change record holding the whole replacement layer, printed as Replaced(layer=...).
 */
package app.editor3

import app.datatypes.Layer

data class LayerReplaced(val layer: Layer) : LayerChange {
    override fun toString(): String = "Replaced(layer=$layer)"
}

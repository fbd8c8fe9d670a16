/*
 * Editor event wrapping a layer change; of builds one from a LayerAdded.
 */
package app.editor5

import app.editor3.LayerAdded
import app.editor3.LayerChange

data class LayerChanged(
    val change: LayerChange,
) : EditorEvent {
    companion object {
        fun of(change: LayerAdded) = LayerChanged(change)
    }
}

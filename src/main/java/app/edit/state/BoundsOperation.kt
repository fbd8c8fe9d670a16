/*
 * Holds one BoundedBox as an edit operation with a short printed form.
 */
package app.edit.state

import app.datatypes.BoundedBox

data class BoundsOperation(val bounds: BoundedBox) : EditOperation {
    override fun toString(): String {
        return "Bounds(bounds=$bounds)"
    }
}

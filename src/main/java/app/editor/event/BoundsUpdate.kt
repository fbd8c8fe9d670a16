/*
 * Buffer update wrapping a BoundedBox; equality, hash and text all come from that box alone.
 */
package app.editor.event

import app.datatypes.BoundedBox

class BoundsUpdate(val bounds: BoundedBox) : BufferTracker {
    override fun equals(other: Any?): Boolean {
        return other is BoundsUpdate && bounds == other.bounds
    }

    override fun hashCode(): Int {
        return bounds.hashCode()
    }

    override fun toString(): String {
        return "Bounds(bounds=$bounds)"
    }
}

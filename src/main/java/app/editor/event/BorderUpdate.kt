/*
 * Buffer update wrapping a ColorBorder, with equality and hashing delegated to that border.
 */
package app.editor.event

import app.datatypes.ColorBorder

class BorderUpdate(val border: ColorBorder) : BufferTracker {
    override fun equals(other: Any?): Boolean {
        return other is BorderUpdate && border == other.border
    }

    override fun hashCode(): Int {
        // Matches equals, which also compares only the border.
        return border.hashCode()
    }

    override fun toString(): String {
        return "Border(border=$border)"
    }
}

/*
 * Carries an adjustment kind and amount as a value-compared buffer update.
 */
package app.editor.event

import app.datatypes.AdjustType

data class AdjustUpdate(val adjust: AdjustType, val value: Float) : BufferTracker {
    override fun toString(): String {
        return "Adjust(adjust=$adjust, value=$value)"
    }
}

/*
 * Holds one adjustment kind and its amount as an edit operation.
 */
package app.edit.state

import app.datatypes.AdjustType

data class AdjustOperation(val adjust: AdjustType, val value: Float) : EditOperation {
    override fun toString(): String {
        return "Adjust(adjust=$adjust, value=$value)"
    }
}

/*
 * Holds one ColorBorder as an edit operation with a short printed form.
 */
package app.edit.state

import app.datatypes.ColorBorder

data class BorderOperation(val border: ColorBorder) : EditOperation {
    override fun toString(): String {
        return "Border(border=$border)"
    }
}

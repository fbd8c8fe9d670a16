/*
 * Event wrapping an AdjustState; toString prints it under the shorter name Adjust.
 */
package app.editor

import app.adjust.AdjustState

data class AdjustEvent(val adjustEvent: AdjustState) : CollectFloatContinuationB {
    override fun toString(): String = "Adjust(adjustEvent=$adjustEvent)"
}

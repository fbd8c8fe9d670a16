/*
 * An Action value that carries a ShiftVector named boundsShift.
 */
package reels

import app.text.ShiftVector

data class BoundsShiftChanged(val boundsShift: ShiftVector) : Action

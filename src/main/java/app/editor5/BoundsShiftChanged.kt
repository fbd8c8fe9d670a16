/*
 * Editor event carrying a bounds shift and whether it is intermediate.
 */
package app.editor5

import app.text.ShiftVector

data class BoundsShiftChanged(val boundsShift: ShiftVector, val intermediate: Boolean) : EditorEvent

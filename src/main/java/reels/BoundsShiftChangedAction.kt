/*
 * Reel action pairing a CoroutineMarker with a ShiftVector; toString drops the "Action" suffix of
 * the default data-class form.
 */
package reels

import app.commands.CoroutineMarker
import app.text.ShiftVector

data class BoundsShiftChangedAction(
    val app: CoroutineMarker,
    val boundsShift: ShiftVector
) : ReelMarker {
    override fun toString(): String = "BoundsShiftChanged(app=$app, boundsShift=$boundsShift)"
}

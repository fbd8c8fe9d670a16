/*
 * Sends a BoundsShiftChangedAction's bounds shift through its controller and suspends until the
 * send completes.
 */
package reels

import app.commands.ReelsMakerController as WrappedReelController

internal suspend fun fetchCoroutine(state: ReelMarker) {
    val action = state as BoundsShiftChangedAction
    (action.app as WrappedReelController).sendBounds(action.boundsShift).await()
}

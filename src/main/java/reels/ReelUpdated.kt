/*
 * Action carrying an updated Reel, and equality follows that reel.
 */
package reels

import app.reel.model.Reel

internal data class ReelUpdated(
    val reel: Reel
): Action

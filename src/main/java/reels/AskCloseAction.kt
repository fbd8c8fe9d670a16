/*
 * Reel action wrapping one Reel, printed as AskClose(reel=...) without "Action".
 */
package reels

import app.reel.model.Reel

data class AskCloseAction(val reel: Reel) : ReelMarker {
    override fun toString(): String = "AskClose(reel=$reel)"
}

/*
 * ReelEvent that carries a Reel and prints as ReelLoaded.
 */
package app.reel

import app.reel.model.Reel

data class ReelLoadedEvent(
    val reel: Reel,
) : ReelEvent {
    override fun toString(): String = "ReelLoaded(reel=$reel)"
}

/*
 * Maps a GalleryState to a Boolean: Opened yields false at once, and any other state yields true
 * after a 300 ms delay.
 */
package app.gallery

import app.ui4.GalleryState
import kotlinx.coroutines.delay

class DelayedOpenCheck() {
    suspend operator fun invoke(openedOnFlowException: GalleryState): Boolean {
        return if (openedOnFlowException == GalleryState.Opened) {
            false
        } else {
            delay(300)
            true
        }
    }
}

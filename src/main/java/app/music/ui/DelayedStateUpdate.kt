/*
 * Sets the target to the opposite of whether the media source is active.
 */
package app.music.ui

import app.media6.MediaSource
import runtime.MutableState2
import kotlinx.coroutines.delay

class DelayedStateUpdate(private val stateSource: MediaSource, private val target: MutableState2<Boolean>) {
    suspend fun run() {
        val wasPlaying = stateSource.isActive()
        if (wasPlaying) {
            delay(300)
        }
        // Uses the state read before the delay, not a fresh check.
        target.value = !wasPlaying
    }
}

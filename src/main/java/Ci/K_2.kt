package Ci

import androidx.compose.runtime.State

/**
 * The reels maker's play toggle (q_2.v, kind 3): plays a paused reel and pauses a playing one through
 * [updateIsPlaying] (the controls' ControlsCallback: the new state and the one before).
 */
class K_2(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val updateIsPlaying: (Any?, Any?) -> Unit,
    private val playing: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val isPlaying = playing.value
        updateIsPlaying(!isPlaying, isPlaying)
    }
}

package Eh

/** The reels maker's playback thumb's drag start (q_2.v, kind 4): the reel pauses ([updateIsPlaying], ControlsCallback). */
class k_2(private val updateIsPlaying: (Any?, Any?) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        updateIsPlaying(false, null)
    }
}

package Gf

/** The reels maker's playback thumb's seek (q_2.v, kind 3): the time it was dragged to (ms) goes on to [onSeek]. */
class K_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val onSeek: (Any?) -> Unit) : (Long) -> Unit {
    override fun invoke(time: Long) {
        onSeek(time)
    }
}

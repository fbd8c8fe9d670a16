// The reels maker's playback bar's arithmetic (q_2.v): where its thumb stands on a bar of a given width, and the
// reel's length as hours, minutes and seconds for its label.
package ia

object r_2 {
    /** [millis] as its whole hours, the minutes of the hour and the seconds of the minute. */
    @JvmStatic
    fun a(millis: Long): Triple<Int, Int, Int> {
        val seconds = millis / 1000
        return Triple((seconds / 3600).toInt(), (seconds / 60 % 60).toInt(), (seconds % 60).toInt())
    }

    /** The thumb's offset in px: [position] of [duration] (ms) along a bar [width] px wide. */
    @JvmStatic
    fun c(position: Long, duration: Long, width: Int): Float = position.toFloat() / duration * width
}

package app.reel.buffer

import app.frame2.DataFrame
import media.format.AndroidMediaFormat

/** Makes an empty frame for a stream of [AndroidMediaFormat] (the frame pipeline's spare frames). */
interface FrameAllocator {
    fun allocate(format: AndroidMediaFormat): DataFrame
}

/*
 * Allocates each frame with a new DurationRecord as its source, its timestamp set to the packed
 * Int.MIN_VALUE pair and its elapsed value left null.
 */
package app.frame2

import media.codec.AvailableBuffer
import media.format.AndroidMediaFormat
import app.reel.buffer.DurationRecord
import app.reel.buffer.FrameAllocator

class EmptyFrameFactory : FrameAllocator {
    override fun allocate(format: AndroidMediaFormat): DataFrame {
        val size = AvailableBuffer.pack(Int.MIN_VALUE, Int.MIN_VALUE)
        val tracker = DurationRecord()
        tracker.timestamp = size
        tracker.elapsed = null
        return DataFrame(tracker, format)
    }
}

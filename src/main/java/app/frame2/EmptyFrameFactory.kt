package app.frame2

import app.buffer.storage.ContinuityTracker
import media.codec.AvailableBuffer
import media.format.AndroidMediaFormat
import app.reel.buffer.FrameAllocator

class EmptyFrameFactory : FrameAllocator {
    override fun allocate(format: AndroidMediaFormat): DataFrame {
        // Same packed Int.MIN_VALUE pair as DirectBufferFrameFactory.
        val size = AvailableBuffer.pack(Int.MIN_VALUE, Int.MIN_VALUE)
        val tracker = ContinuityTracker()
        tracker.size = size
        // Unlike DirectBufferFrameFactory, this frame has no backing buffer at all.
        tracker.buffer = null
        return DataFrame(tracker, format)
    }
}

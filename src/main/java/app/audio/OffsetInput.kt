/*
 * Keeps one Long and one untyped delegate whose meaning depends on the constructor and methods
 * used, so an instance serves one role at a time. As an extractor input it forwards reads to a
 * DefaultExtractorInput and reports positions and length minus the stored offset. As an extractor
 * output it forwards to another output and wraps seek maps. Other methods use the pair as a buffer
 * pool, a touch-slop accumulator, a container item list, a pending exception with a deadline, or a
 * last-run time.
 */
package app.audio

import android.os.SystemClock
import app.collect.ItemList
import app.common.Guards
import app.container.ContainerItem
import app.container.StartOffsetSeekMap
import app.extractor.DefaultExtractorInput
import app.extractor.ExtractorInput
import app.extractor.ExtractorOutput
import app.extractor.SeekMap
import app.extractor.TrackOutput
import app.gesture.EventHandler
import app.geometry.Offset
import app.geometryutil.Offsets
import app.media.Checks
import mediameta.MotionPhotoMetadata
import app.pointer.PointerChange
import app.pool.ObjectPool
import app.time.Clock
import app.units.DataSizes
import app.units.SizeUnit
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class OffsetInput : ExtractorInput, ExtractorOutput {
    /**
     * Depending on role, this is the offset subtracted from input positions, the packed
     * accumulated pointer movement, a deadline or marked time in elapsedRealtime milliseconds, or
     * the fallback buffer size.
     */
    @JvmField
    var value: Long = 0L

    @JvmField
    var delegate: Any? = null

    constructor(startValue: Long, source: Any?) {
        value = startValue
        delegate = source
    }

    constructor(clock: Clock) {
        Guards.checkNotNull(clock)
        delegate = clock
    }

    /**
     * The underlying input must already be at or past the offset, so getPosition starts
     * non-negative: an input at 1000 with offset 1000 reports 0.
     */
    constructor(input: DefaultExtractorInput, offset: Long) {
        delegate = input
        Checks.checkArgument(input.position >= offset)
        value = offset
    }

    constructor(handler: EventHandler) {
        delegate = handler
        value = 0L
    }

    constructor()

    override fun track(id: Int, type: Int): TrackOutput {
        return (delegate as ExtractorOutput).track(id, type)
    }

    override fun peekFully(offset: Int, length: Int, bytes: ByteArray) {
        (delegate as DefaultExtractorInput).peekFully(bytes, offset, length, false)
    }

    override fun readFully(bytes: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (delegate as DefaultExtractorInput).readFully(bytes, offset, length, allowEndOfInput)
    }

    override fun peekFully(bytes: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (delegate as DefaultExtractorInput).peekFully(bytes, offset, length, allowEndOfInput)
    }

    override fun getLength(): Long {
        return (delegate as DefaultExtractorInput).getLength() - value
    }

    override fun advancePeekPosition(length: Int) {
        (delegate as DefaultExtractorInput).advancePeekPosition(length, false)
    }

    override fun getPosition(): Long {
        return (delegate as DefaultExtractorInput).position - value
    }

    override fun getPeekPosition(): Long {
        return (delegate as DefaultExtractorInput).peekPosition - value
    }

    override fun resetPeekPosition() {
        (delegate as DefaultExtractorInput).peekBufferPosition = 0
    }

    override fun skipFully(length: Int) {
        (delegate as DefaultExtractorInput).skipFully(length)
    }

    fun obtainBuffer(): ByteBuffer {
        // A pooled buffer is reused when one is available; otherwise a direct buffer in native
        // byte order is allocated, sized from value.
        var buffer = (delegate as ObjectPool).borrow() as ByteBuffer?
        if (buffer == null) {
            val unit = SizeUnit.BYTES
            buffer = ByteBuffer.allocateDirect(DataSizes.inBytes(value).toInt()).order(ByteOrder.nativeOrder())
        }
        return buffer
    }

    // Accumulates the pointer movement and returns the movement past the slop once it is exceeded.
    fun addPointerInputChange(change: PointerChange, touchSlop: Float): Offset? {
        val previousPosition = change.previousPosition
        val positionChange = Offset.minus(change.position, previousPosition)
        val total = Offset.plus(value, positionChange)
        value = total
        val horizontal = EventHandler.Horizontal
        val orientation = delegate as EventHandler?
        val result: Offset?
        val moved = if (orientation == null) {
            Offset.getDistance(total)
        } else {
            Math.abs(if (orientation == horizontal) Offset.getX(total) else Offset.getY(total))
        }
        if (moved >= touchSlop) {
            val adjusted: Long
            if (orientation == null) {
                val slopOffset = Offset.times(touchSlop, Offset.div(Offset.getDistance(value), value))
                adjusted = Offset.minus(value, slopOffset)
            } else {
                val mainAxis = if (orientation == horizontal) Offset.getX(value) else Offset.getY(value)
                // Slop is taken off toward zero on the main axis while the cross axis is kept, so
                // a horizontal x of -25 with slop 10 gives -15.
                val mainAxisAfterSlop = mainAxis -
                    Math.signum(if (orientation == horizontal) Offset.getX(value) else Offset.getY(value)) * touchSlop
                val crossAxis = if (orientation == horizontal) Offset.getY(value) else Offset.getX(value)
                adjusted = if (orientation == horizontal) {
                    Offsets.pack(mainAxisAfterSlop, crossAxis)
                } else {
                    Offsets.pack(crossAxis, mainAxisAfterSlop)
                }
            }
            result = Offset(adjusted)
        } else {
            // Below the slop nothing is returned, but the movement stays accumulated in value for
            // the next change.
            result = null
        }
        return result
    }

    // Walks the items from the end of the file backwards to find where the photo and the video sit.
    fun getMotionPhotoMetadata(fileLength: Long): MotionPhotoMetadata? {
        var position = fileLength
        val items = delegate as ItemList
        var index = items.count
        // A motion photo needs the photo item plus at least one more, so fewer than two items
        // gives null.
        if (index < 2) {
            return null
        }
        index--
        var photoStart = -1L
        var photoEnd = -1L
        var videoStart = -1L
        var videoLength = -1L
        var containsMp4 = false
        while (index >= 0) {
            val item = items.get(index) as ContainerItem
            containsMp4 = ("video/mp4" == item.mime) or containsMp4
            val itemStart: Long
            // The first item starts at 0 and ends before its padding: a 10000-byte file whose last
            // item is mp4 of length 3000, with first padding 200, gives video 7000 for 3000 and
            // photo 0 to 6800.
            if (index == 0) {
                position -= item.padding
                itemStart = 0L
            } else {
                itemStart = position - item.length
            }
            val itemEnd = position
            position = itemStart
            // The mp4 flag survives empty items until a non-empty span is found; walking
            // backwards, the earliest such item in the file is kept.
            if (containsMp4 && position != itemEnd) {
                videoLength = itemEnd - position
                videoStart = position
                containsMp4 = false
            }
            if (index == 0) {
                photoStart = position
                photoEnd = itemEnd
            }
            index--
        }
        // Both ranges must be found, and value is passed through unchanged as the third argument.
        if (videoStart != -1L && videoLength != -1L && photoStart != -1L && photoEnd != -1L) {
            return MotionPhotoMetadata(photoStart, photoEnd, value, videoStart, videoLength)
        }
        return null
    }

    override fun seekMap(seekMap: SeekMap) {
        val offsetSeekMap = StartOffsetSeekMap(this, seekMap, seekMap)
        (delegate as ExtractorOutput).seekMap(offsetSeekMap)
    }

    /**
     * Calling clear through Buffer binds to the base method rather than the covariant ByteBuffer
     * override added in Java 9; the pool then receives an empty buffer.
     */
    fun recycleBuffer(buffer: ByteBuffer) {
        (buffer as Buffer).clear()
        (delegate as ObjectPool).recycle(buffer)
    }

    fun reset() {
        value = 0L
    }

    // Keeps the first exception and throws it once 100 ms have passed since it arrived.
    fun throwIfDeadlineReached(exception: Exception) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if ((delegate as Exception?) == null) {
            delegate = exception
            value = 100L + elapsedRealtime
        }
        if (elapsedRealtime >= value) {
            val pending = delegate as Exception
            // Throwable rejects suppressing itself, so the incoming exception is only attached
            // when it differs from the stored one.
            if (pending !== exception) {
                pending.addSuppressed(exception)
            }
            val toThrow = delegate as Exception
            delegate = null
            throw toThrow
        }
    }

    override fun read(bytes: ByteArray, offset: Int, length: Int): Int {
        return (delegate as DefaultExtractorInput).read(bytes, offset, length)
    }

    override fun readFully(bytes: ByteArray, offset: Int, length: Int) {
        (delegate as DefaultExtractorInput).readFully(bytes, offset, length, false)
    }

    fun clear() {
        value = 0L
    }

    // True when no time was marked yet or at least an hour has passed since.
    fun isDue(): Boolean {
        // Zero means never marked; a mark at 1,000,000 becomes due from 4,600,000 ms of elapsed
        // realtime.
        if (value == 0L) {
            return true
        }
        return SystemClock.elapsedRealtime() - value >= 3600000L
    }

    override fun endTracks() {
        (delegate as ExtractorOutput).endTracks()
    }

    fun markTime() {
        value = SystemClock.elapsedRealtime()
    }
}

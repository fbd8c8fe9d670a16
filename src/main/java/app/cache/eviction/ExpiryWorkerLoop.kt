package app.cache.eviction

import app.assets2.bytes
import codec.BufferFlag
import app.framesource.ContinuationCallback
import app.framesource.StreamProcessor
import app.logging.Logger
import app.range.TimeRange
import app.render2.TextureSizeProperty
import app.scope.BitFlags
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.IntRef
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Reads packets from the source, hands them back for decoding and caches a
 * rendered texture under the packet's timestamp for every frame that falls
 * inside [timeRange].
 *
 * The loop ends when the source delivers a packet carrying flag 8, when a
 * packet lands past the end of the range, or after five reads in a row that
 * time out.
 */
class ExpiryWorkerLoop(
    private val processor: FixedRangeVideoFrameProcessor,
    private val emptyCount: IntRef,
    private val continuationAwaiter: ContinuationCallback,
    private val timeRange: TimeRange<Duration>,
) {

    /**
     * emptyCount is not reset here, so silent reads counted before this call also count toward the
     * limit of five.
     */
    suspend fun run(scope: StreamProcessor) {
        val renderer = processor.renderer
        val textureQueue = processor.pendingItems

        // Set once a packet outside the range arrives after the range's end
        var pastRangeEnd = false
        // Cleared once a packet carrying flag 8 has been handed back
        var keepReading = true
        var isFirstFrame = true

        while (coroutineContext.isActive && !pastRangeEnd && keepReading) {
            var isLoadingFrames = false
            var frameTime = Duration.ZERO
            val timeout = 500.milliseconds

            // Pull the next packet; null means the source stayed silent through the timeout
            val frame = withTimeoutOrNull(timeout) { scope.readPacket() }
            val result: Boolean? = if (frame == null) {
                null
            } else {
                // A flag-8 packet is still checked, tagged and decoded, and it ends the loop only
                // after its decode succeeds.
                val nextIsLoadingFrames = !BitFlags.has(frame.flags, BufferFlag(8))
                if (BitFlags.has(frame.flags, BufferFlag(8))) {
                    Logger.log(processor.logTag, { continuationAwaiter.toString() }, 1)
                }

                frameTime = frame.pts
                val lower = processor.cache.secondary.lowerKey(frameTime)
                val previousTime = lower ?: NO_PREVIOUS_PTS
                // With a 40 ms frameInterval, a frame at 120 ms after a cached 100 ms entry has a
                // 20 ms gap and is skipped.
                val frameDuration = frameTime - previousTime

                val inRange = timeRange.contains(frame.pts)
                // Packets before the range start are skipped without ending the loop. Only packets
                // past its end stop it.
                if (!inRange && frameTime > timeRange.endInclusive) {
                    pastRangeEnd = true
                }

                // The frame is kept only if it lies inside the range AND is at least
                // one frame interval after the previous cached timestamp
                val shouldBeLoadedInRange = inRange && frameDuration >= processor.frameInterval

                isLoadingFrames = shouldBeLoadedInRange
                if (!shouldBeLoadedInRange) {
                    // Frames that will not be cached are tagged with flag 4 before being handed
                    // back.
                    frame.flags = BitFlags.with(frame.flags, BufferFlag(4))
                }

                // A decode that times out yields null and counts as a silent read.
                if (withTimeoutOrNull(timeout) { scope.decode(frame) } == null) null else nextIsLoadingFrames
            }

            if (result == null) {
                // Only give up after five silent reads in a row
                if (++emptyCount.element >= 5) break
                continue
            }

            // A delivered packet resets the silence counter
            emptyCount.element = 0
            keepReading = result
            if (!isLoadingFrames) continue

            // Longer pause before the first cached frame, a short one afterwards
            if (isFirstFrame) {
                delay(200.milliseconds)
                isFirstFrame = false
            } else {
                delay(10L)
            }

            // Reuse a pooled texture when one is waiting. Otherwise allocate one at the configured
            // resolution.
            val texture = textureQueue.poll() ?: run {
                val resolution = processor.config.resolution
                renderer.createTexture(resolution.width, resolution.height)
            }
            renderer.draw(processor.target, texture)

            val cache = processor.cache
            val replaced = cache.secondary.put(frameTime, texture)
            // A replacement nets out, so an 8 MB texture stored over an 8 MB one leaves totalSize
            // unchanged.
            cache.totalSize.addAndGet(TextureSizeProperty.sizeOf(texture).inWholeBytes).bytes
            if (replaced != null) {
                cache.totalSize.addAndGet(-TextureSizeProperty.sizeOf(replaced).inWholeBytes).bytes
                // The replaced texture goes back for reuse
                textureQueue.add(replaced)
            }
        }
    }
}

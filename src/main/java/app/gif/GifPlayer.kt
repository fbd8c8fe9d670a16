/*
 * Drives seeking for a rendered GIF. Each seek refreshes the renderer's texture and framebuffer
 * slots, atomically records the new frame index and launches a render of the frames needed to
 * reach it. Closing delegates to the renderer.
 */
package app.gif

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.launch

internal class GifPlayer(
    private val renderer: GifRenderer,
    private val metadata: GifMetadata,
    private val timing: GifTiming,
    private val keyFrames: FrameSelection,
) : BufferOwner {

    @Volatile
    private var O: Int = -1

    override fun close() {
        renderer.close()
    }

    fun seekTo(targetMs: Int) {
        val textures = renderer.surfaces.textures.snapshot().items
        val framebuffers = renderer.surfaces.framebuffers.snapshot().items
        renderer.textures = textures
        renderer.framebuffers = framebuffers
        val slotCount: Int
        if (textures.isEmpty() && framebuffers.isEmpty()) {
            renderer.slotCount = -1
            slotCount = -1
        } else {
            // Usable slots are capped by whichever pool is smaller, and both pools being empty
            // marks the count as -1.
            slotCount = minOf(textures.size, framebuffers.size)
            renderer.slotCount = slotCount
        }
        // With no slots, the stored index is reset to -1, so the next seek with slots always
        // renders.
        if (slotCount <= 0) {
            indexUpdater.set(this, -1)
            return
        }
        val target = targetMs.coerceIn(0 until slotCount)
        // The atomic swap returns the prior index. A valid prior index equal to the target, or
        // equal to the target modulo the cycle length, means nothing is rendered.
        val previous = indexUpdater.getAndSet(this, target)
        val range = if (previous >= 0 && (previous == target || target % keyFrames.cycleLength == previous)) {
            IntRange.EMPTY
        } else {
            // Render from the last key frame at or before the target up to the target.
            val keyFrameIndices = keyFrames.keyFrameIndices
            var start = 0
            var i = 0
            // Key frames must be ascending, because the scan stops at the first one past the
            // target. With key frames 0, 4 and 8 and target 6, start becomes 4 and frames 4..6 are
            // rendered.
            while (i < keyFrameIndices.size) {
                val keyFrame = keyFrameIndices[i]
                if (keyFrame > target) {
                    break
                }
                i++
                start = keyFrame
            }
            start..target
        }
        if (range.isEmpty()) {
            return
        }
        // Rendering runs asynchronously in the renderer's scope, so seekTo returns before any
        // frame is drawn.
        renderer.renderScope.launch {
            renderer.renderFrames(range)
        }
    }

    companion object {
        private val indexUpdater = AtomicIntegerFieldUpdater.newUpdater(GifPlayer::class.java, "O")
    }
}

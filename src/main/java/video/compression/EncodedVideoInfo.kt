/*
 * Describes an encoded video and derives its frame count, a raw size from resolution and bitrate,
 * and an estimated size over all frames.
 */
package video.compression

import app.datatypes.ByteUnit
import app.datatypes.Resolution
import app.datatypes.checkBytes
import debug.debugString
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit

data class EncodedVideoInfo(
    val resolution: Resolution,
    val bitrate: Int,
    val duration: Duration,
    val frameRate: Float,
) {
    val frameCount: Int = floor((duration.toDouble(DurationUnit.SECONDS) * frameRate.toDouble()).toFloat()).roundToInt()
    /**
     * Width is widened to Long first, so the width, height and bitrate product is computed in
     * Long.
     */
    val rawSize: Long = checkBytes(resolution.width.toLong() * resolution.height * bitrate) * ByteUnit.BYTES.bytes
    val estimatedSize: Long = run {
        // Example: 2 s at 30 fps gives 60 frames, so estimatedSize is rawSize times 60.
        val frames = floor(duration.toDouble(DurationUnit.SECONDS) * frameRate.toDouble()).roundToInt()
        // A data size can't be scaled by a negative frame count.
        when {
            frames == 0 -> 0L
            // Only negative counts reach this branch, for example from a negative duration.
            frames <= 0 -> throw IllegalArgumentException("cannot multiply DataSize by negative value $frames")
            else -> rawSize * frames
        }
    }

    override fun toString(): String = debugString {
        "EncodedVideoInfo(resolution=$resolution, bitrate=$bitrate, duration=$duration, frameRate=$frameRate)"
    }
}

/*
 * Describes a video export by size, duration, frame rate, I-frame interval, ordered codec
 * preferences and bitrate.
 */
package export

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import units.DataRate
import util.ListUtils

data class VideoDescription private constructor(
    val width: Int, val height: Int,
    val duration: Duration,
    val frameRate: Int,
    val iFrameInterval: Duration,
    val preferredVideoCodecs: List<VideoCodec>,
    val bitrate: DataRate
): ExportConfig {
    /**
     * Frame rate defaults to 30 and the I-frame interval is half a second. Codecs are preferred in
     * the order VideoCodec.of 2, 3, then 1. The default bitrate is computed in Long so that large
     * sizes cannot overflow Int; for example, 1920 by 1080 at 30 gives 1920*1080*4*30/2 =
     * 124,416,000.
     */
    constructor(
        duration: Duration,
        width: Int, height: Int,
        frameRate: Int = 30,
        // Default bitrate derived from pixel count and frame rate
        bitrate: DataRate = DataRate(width.toLong() * height * 4 * frameRate / 2)
    ) : this(
        width, height,
        duration,
        frameRate,
        0.5.seconds,
        ListUtils.toList(arrayOf(VideoCodec.of(2), VideoCodec.of(3), VideoCodec.of(1))),
        bitrate
    )

    override fun toString() =
        "Video(width=$width, height=$height, duration=$duration, frameRate=$frameRate, iFrameInterval=$iFrameInterval, preferredVideoCodecs=$preferredVideoCodecs, bitrate=$bitrate)"
}

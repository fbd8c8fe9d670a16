/*
 * Describes an animated-image export by frame size, duration, format, frame rate, quality and an
 * optional target file.
 */
package export

import java.io.File
import kotlin.time.Duration

data class AnimationDescription private constructor(
    val width: Int, val height: Int,
    val duration: Duration,
    val format: AnimationFormat,
    val frameRate: Int,
    val quality: Int,
    val target: File?
): ExportConfig {
    /**
     * Public callers give only size, duration and target; format is set to GIF, frame rate to 15
     * and quality to 10.
     */
    constructor(width: Int, height: Int, duration: Duration, target: File?) :
        this(width, height, duration, AnimationFormat.GIF, 15, 10, target)

    override fun toString() =
        "Animation(width=$width, height=$height, duration=$duration, format=$format, frameRate=$frameRate, quality=$quality, target=$target)"
}

/*
 * Describes an image export; only width and height are required, with defaults of JPEG, quality
 * 100, time zero and no target file.
 */
package export

import java.io.File
import kotlin.time.Duration

data class ImageDescription(
    val width: Int, val height: Int,
    val format: ImageFormat = ImageFormat.JPEG,
    val quality: Int = 100,
    val atTime: Duration = Duration.ZERO,
    val target: File? = null
): ExportConfig {
    override fun toString() =
        "Image(width=$width, height=$height, format=$format, quality=$quality, atTime=$atTime, target=$target)"
}

package video.compression

import app.datatypes.Resolution
import kotlin.time.Duration.Companion.seconds
import org.joml.Vector3f
import org.junit.Assert.assertEquals
import org.junit.Test

/** The preview player's compression maths: frame counts, sizes, savings and the frame's fit transform. */
class CompressionComparisonTest {
    @Test
    fun sizesAndTheFitTransformOfACompressedVideo() {
        val original = EncodedVideoInfo(Resolution(1920, 1080), 4, 10.seconds, 29.97f)
        val compressed = EncodedVideoInfo(Resolution(960, 720), 4, 10.seconds, 24f)
        // 299.7 frames count as 299; a frame is width x height x bytes per pixel.
        assertEquals(299, original.frameCount)
        assertEquals(1920L * 1080 * 4, original.rawSize)
        assertEquals(1920L * 1080 * 4 * 299, original.estimatedSize)
        assertEquals(0L, EncodedVideoInfo(Resolution(2, 2), 4, 0.seconds, 24f).estimatedSize)

        val comparison = CompressionComparison(original, compressed)
        assertEquals(original.rawSize - compressed.rawSize, comparison.bytesSaved)
        assertEquals(original.estimatedSize - compressed.estimatedSize, comparison.estimatedBytesSaved)
        // The larger axis ratio (720/1080) scales the frame, then the compressed frame's extent maps to -1..1.
        val corner = comparison.transform.transformPosition(Vector3f(480f, 360f, 0f))
        assertEquals(2f / 3, corner.x, 1e-5f)
        assertEquals(2f / 3, corner.y, 1e-5f)
    }
}

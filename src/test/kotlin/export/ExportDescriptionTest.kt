/*
 * Pins the defaults and derived values of the video, image and animation export descriptions. It
 * also checks the value equality and printed form of ExportStats and ExportSuccess. Each test
 * builds a value and reads its fields, with no Android runtime.
 */
package export

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import units.DataRate
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class ExportDescriptionTest {
    @Test
    fun aVideoExportDerivesItsBitrateKeyframesAndCodecOrderFromItsSize() {
        val video = VideoDescription(10.seconds, 1080, 1920)
        assertEquals(30, video.frameRate)
        // Width times height times 4 times the frame rate, halved: 1080·1920·4·30/2 = 124,416,000.
        assertEquals(DataRate(1080L * 1920 * 4 * 30 / 2), video.bitrate)
        assertEquals(500.milliseconds, video.iFrameInterval)
        // Codecs are preferred in the order 2, 3, then 1.
        assertEquals(listOf(VideoCodec.of(2), VideoCodec.of(3), VideoCodec.of(1)), video.preferredVideoCodecs)
        // With the frame rate given as 24: 720·1280·4·24/2 = 44,236,800.
        assertEquals(DataRate(720L * 1280 * 4 * 24 / 2), VideoDescription(1.seconds, 720, 1280, frameRate = 24).bitrate)
    }

    @Test
    fun stillsAndAnimationsFixTheirDefaults() {
        val image = ImageDescription(1080, 1920)
        assertEquals(ImageFormat.JPEG, image.format)
        assertEquals(100, image.quality)
        assertEquals(Duration.ZERO, image.atTime)
        val gif = AnimationDescription(320, 240, 3.seconds, null)
        assertEquals(AnimationFormat.GIF, gif.format)
        // The GIF defaults are 15 frames per second and a quality of 10.
        assertEquals(15, gif.frameRate)
        assertEquals(10, gif.quality)
    }

    @Test
    fun anExportsResultCarriesItsStatsByValue() {
        val stats = ExportStats(10, 8, false)
        assertEquals(ExportStats(10, 8, false), stats)
        assertEquals(ExportStats(10, 8, false).hashCode(), stats.hashCode())
        assertNotEquals(ExportStats(10, 8, true), stats)
        assertNotEquals(ExportStats(10, 9, false), stats)
        assertEquals("ExportStats(totalFrames=10, processedFrames=8, finishedWithTimeout=false)", stats.toString())
        val success: ExportResult = ExportSuccess(ImageDescription(2, 2), File("a.jpg"), stats)
        // ExportSuccess prints as "Success" and ImageDescription as "Image", with atTime shown as
        // 0s.
        assertEquals(
            "Success(config=Image(width=2, height=2, format=JPEG, quality=100, atTime=0s, target=null), file=a.jpg, " +
                "exportStats=ExportStats(totalFrames=10, processedFrames=8, finishedWithTimeout=false))",
            success.toString(),
        )
    }
}

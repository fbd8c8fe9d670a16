/*
 * Builds a SurfaceSource over a 720×1280 frame renderer and an export Config, then checks each key
 * of the encoder input format it derives against that Config. It also shows that readFrame then
 * next fails with "No Surface" when no encoder session gave it a surface. poll runs in finally,
 * whatever the assertions do.
 */
package app.transcode

import android.media.MediaCodecInfo
import android.media.MediaFormat
import app.datatypes.DataSize
import app.export4.FrameRenderer
import app.media12.TimeoutGate
import core.initComposeRecomposeScope
import export.ImageDescription
import export.ImageFormat
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video export's frame source: the encoder's input format is a surface at the export's size, rate,
 * bitrate and key-frame interval; without an encoder's surface it can't start.
 */
@RunWith(RobolectricTestRunner::class)
class SurfaceSourceTest {
    @Test
    fun theEncoderTakesSurfaceFramesAtTheExportsSettings() = runBlocking {
        val renderer = FrameRenderer(ImageDescription(720, 1280, ImageFormat.PNG), initComposeRecomposeScope(), CompletableDeferred(), 30)
        val source = SurfaceSource(renderer, Config(720, 1280, "video/avc", DataSize(4_000_000), 30, 1500.milliseconds, 2.seconds), TimeoutGate())
        try {
            val format = source.mediaFormat
            assertEquals("video/avc", format.getString(MediaFormat.KEY_MIME))
            assertEquals(720, format.getInteger(MediaFormat.KEY_WIDTH))
            assertEquals(1280, format.getInteger(MediaFormat.KEY_HEIGHT))
            // MediaCodec's surface colour format means the encoder's frames come from an input
            // surface rather than from byte buffers.
            assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, format.getInteger(MediaFormat.KEY_COLOR_FORMAT))
            assertEquals(4_000_000, format.getInteger(MediaFormat.KEY_BIT_RATE))
            assertEquals(30, format.getInteger(MediaFormat.KEY_FRAME_RATE))
            // The Config's 1500 ms interval is read back as 1.5 seconds, a float; 1.5 is exact in
            // binary, so the strict comparison holds.
            assertEquals(1.5f, format.getFloat(MediaFormat.KEY_I_FRAME_INTERVAL))

            // No encoder session handed its input surface: the source does not start.
            source.readFrame()
            // next suspends, and assertThrows takes a plain lambda, so the call needs its own
            // runBlocking inside it.
            assertEquals("No Surface", assertThrows(IllegalStateException::class.java) { runBlocking { source.next() } }.message)
        } finally {
            source.poll()
        }
    }
}

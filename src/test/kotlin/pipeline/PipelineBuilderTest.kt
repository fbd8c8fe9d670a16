package pipeline

import android.media.MediaFormat
import android.media.MediaMuxer
import app.coroutines4.InputBufferMediator
import app.media12.TimeoutGate
import app.transcode.AudioExtractorSource
import app.transcode.Track
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import muxer.MuxerSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * A story's music kept as it is (no codec between): the pipeline joins the music's source to the muxer
 * through software input buffers, the runner runs it, and the track's samples end up in the exported file.
 */
@RunWith(RobolectricTestRunner::class)
class PipelineBuilderTest {
    @Test
    fun musicWithoutATranscoderIsCopiedIntoTheExport() = runBlocking {
        val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("music.m4a"), format, "abcdefghij".toByteArray())
        val music = AudioExtractorSource(3.seconds).apply {
            extractor.setDataSource("music.m4a")
            extractor.selectTrack(0)
            selectedTrack = Track(0, format)
        }
        val output = File.createTempFile("export", ".mp4")
        val muxer = MuxerSink(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, TimeoutGate())

        val builder = PipelineBuilder()
        builder.addPipeline(builder.startPipeline(music, null), muxer)
        val pipeline = builder.pipelines.single()
        assertTrue(pipeline.source === music && pipeline.transformers.single() is InputBufferMediator && pipeline.sink === muxer)

        // The runner configures the copier with the music's format, prepares, runs and shuts down each stage.
        val runner = PipelineRunner(builder.pipelines)
        runner.next()
        runner.poll()
        assertEquals("abcdefghij", output.readText())
    }
}

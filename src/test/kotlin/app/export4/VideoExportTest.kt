package app.export4

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.coroutines4.BufferMediator
import app.coroutines4.CodecSurfaceEndpoint
import app.coroutines4.CopyMediator
import app.coroutines4.InputBufferMediator
import app.datatypes.Resolution
import app.media12.TimeoutGate
import app.testing.appGraph
import app.transcode.AudioExtractorSource
import app.transcode.SurfaceSource
import arrow.fx.coroutines.resourceScope
import core.initComposeRecomposeScope
import export.AudioTrackDescription
import export.ExportDescription
import export.ExportError
import export.VideoDescription
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import muxer.MuxerSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * A story's video export through the graph's export manager: its pipelines (the frames through the
 * encoder, the longest music with sound copied or re-encoded by its format, clipped to its range) and its run, which under Robolectric ends
 * where the frames' surface is made (no codec input surface, no EGL display).
 */
@RunWith(RobolectricTestRunner::class)
class VideoExportTest {
    private val manager get() = appGraph().exportMarker.get() as DefaultExportManager

    private fun description(music: List<AudioTrackDescription>) =
        ExportDescription(initComposeRecomposeScope(), CompletableDeferred<() -> Unit>(), Resolution(64, 96), music, null)

    @Test
    fun musicInTheOutputsFormatIsCopiedAndOtherMusicIsClippedAndReencoded() = runBlocking {
        val manager = manager
        fun track(name: String, mime: String, from: kotlin.time.Duration, sound: String = "yes"): AudioTrackDescription {
            val uri = Uri.fromFile(File(manager.context.cacheDir, name))
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(manager.context, uri), MediaFormat.createAudioFormat(mime, 44100, 2), ByteArray(8))
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(manager.context, uri), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, sound)
            return AudioTrackDescription(uri.toString(), 10.seconds, from..8.seconds)
        }
        suspend fun pipelines(vararg music: AudioTrackDescription): List<pipeline.Pipeline> {
            val output = File.createTempFile("export", ".mp4")
            return resourceScope {
                TrackPipelineBuilder(manager, VideoDescription(2.seconds, 64, 96), description(music.toList()), CodecConfiguration.DEFAULT, output, TimeoutGate())
                    .invoke(this).pipelines
            }
        }

        val copied = pipelines(track("music.m4a", "audio/mp4a-latm", 0.seconds))
        // The frames go through the video encoder into the muxer, the AAC music played from its start
        // straight into the same muxer.
        assertTrue(copied[0].source is SurfaceSource && copied[0].transformers.single() is CodecSurfaceEndpoint)
        assertTrue(copied[1].source is AudioExtractorSource && copied[1].transformers.single() is InputBufferMediator)
        assertTrue(copied[0].sink is MuxerSink && copied[1].sink === copied[0].sink)

        // MP3 music played from 2 s is decoded, clipped to its range, and encoded.
        val reencoded = pipelines(track("music.mp3", "audio/mpeg", 2.seconds))
        assertEquals(
            listOf(CodecSurfaceEndpoint::class, CopyMediator::class, BufferMediator::class, CopyMediator::class, CodecSurfaceEndpoint::class),
            reencoded[1].transformers.map { it::class },
        )

        // A track without sound is left out; of two tracks the one that plays longest is exported.
        assertEquals(1, pipelines(track("silent.m4a", "audio/mp4a-latm", 0.seconds, sound = "no")).size)
        val longest = pipelines(track("short.mp3", "audio/mpeg", 5.seconds), track("long.m4a", "audio/mp4a-latm", 0.seconds))
        assertTrue(longest[1].transformers.single() is InputBufferMediator)
    }

    @Test
    fun aVideoExportWithoutAnEglDisplayEndsInAnErrorAndLeavesNoFile() = runBlocking {
        val manager = manager
        val result = manager.export(VideoDescription(1.seconds, 64, 96)) { description(emptyList()) }

        // The run configured the encoder and stopped where the frames' surface is made (Robolectric's codec
        // gives no input surface, and GL no display); the release step deleted the export's "export_*.mp4".
        assertEquals("createInputSurface(...) must not be null", (result as ExportError).exception.message)
        val exportDir = File(manager.tempFilesManager.context.filesDir, "export")
        assertEquals(emptyList<File>(), exportDir.listFiles()!!.toList())
    }
}

package muxer

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import app.codec.CodecOutput
import app.media12.TimeoutGate
import app.testing.IdleCodecSession
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.seconds

/**
 * The video export's muxer: an encoder's samples go to the MP4 in order once its format is known; the
 * codec-config buffers are not written, and the track ends at the end-of-stream buffer. Each buffer
 * goes back to its codec.
 */
@RunWith(RobolectricTestRunner::class)
class MuxerSinkTest {
    private val released = mutableListOf<String>()

    private inner class Sample(private val data: String, flags: Int, timeUs: Long) : CodecOutput {
        private val buffer = ByteBuffer.wrap(data.toByteArray())
        private val info = MediaCodec.BufferInfo().apply { set(0, data.length, timeUs, flags) }
        override fun getBuffer(): ByteBuffer = buffer
        override fun outputBufferInfo() = info
        override fun releaseOutputBuffer(render: Boolean) { released += data }
    }

    @Test
    fun theEncodersSamplesAreMuxedUntilTheEndOfStream() = runBlocking {
        val output = File.createTempFile("export", ".mp4")
        // An encoder's outputs as the muxer reads them: its samples, and its output format.
        val encoder = IdleCodecSession(inputChannel = Channel(Channel.UNLIMITED), stateFlow = MutableStateFlow(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)))
        listOf(
            Sample("CFG", MediaCodec.BUFFER_FLAG_CODEC_CONFIG, 0),
            Sample("abc", 0, 0),
            Sample("de", 0, 23_000),
            Sample("", MediaCodec.BUFFER_FLAG_END_OF_STREAM, 46_000),
        ).forEach { encoder.inputChannel.send(it) }
        val muxer = MuxerSink(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, TimeoutGate())
        muxer.attach(encoder)
        try {
            muxer.next()
        } finally {
            muxer.poll()
        }

        assertEquals("abcde", output.readText())
        assertEquals(listOf("CFG", "abc", "de", ""), released)
    }

    @Test
    fun anEncoderThatEndsWithoutASampleEndsTheTrack() = runBlocking {
        val output = File.createTempFile("export", ".mp4")
        val encoder = IdleCodecSession(inputChannel = Channel(Channel.UNLIMITED), stateFlow = MutableStateFlow(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)))
        // An empty buffer, then the end of stream with no data.
        encoder.inputChannel.send(Sample("", 0, 0))
        encoder.inputChannel.send(Sample("", MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0))
        val muxer = MuxerSink(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, TimeoutGate())
        muxer.attach(encoder)
        // The muxer runs on its own job, out of reach of the caller's cancellation: a muxer left
        // waiting fails the test here instead of holding it.
        val muxing = CoroutineScope(Dispatchers.IO).async { muxer.next() }
        withTimeout(5.seconds) { muxing.await() }
        muxer.poll()

        assertEquals(listOf("", ""), released)
    }
}

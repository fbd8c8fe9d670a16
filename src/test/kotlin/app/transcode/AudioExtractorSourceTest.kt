package app.transcode

import android.media.MediaFormat
import app.codec.CodecInput
import app.testing.IdleCodecSession
import java.nio.ByteBuffer
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * The video export's music source: the track's samples fill the audio encoder's input buffers, one
 * sample each, in order; once the track ends the next buffer carries the end of stream.
 */
@RunWith(RobolectricTestRunner::class)
class AudioExtractorSourceTest {
    private val queued = mutableListOf<String>()

    private inner class InputBuffer : CodecInput {
        private val buffer = ByteBuffer.allocate(4)
        override fun getBuffer(): ByteBuffer = buffer
        override fun queueInputBuffer(index: Int, size: Int, flags: Int, time: Long) { queued += String(buffer.array(), 0, size) }
        override fun signalEndOfStream() { queued += "EOS" }
    }

    @Test
    fun theTracksSamplesFillTheEncodersInputUntilTheTrackEnds() = runBlocking {
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("music.m4a"), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), "abcdefghij".toByteArray())
        val source = AudioExtractorSource(3.seconds)
        source.extractor.setDataSource("music.m4a")
        source.extractor.selectTrack(0)
        // An audio encoder as the source feeds it: its free input buffers.
        val encoder = IdleCodecSession(eventChannel = Channel(Channel.UNLIMITED))
        repeat(5) { encoder.eventChannel.send(InputBuffer()) }
        source.detach(encoder)
        try {
            source.next()
        } finally {
            source.poll()
        }

        assertEquals(listOf("abcd", "efgh", "ij", "EOS"), queued)
    }
}

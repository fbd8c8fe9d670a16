package app.audio.staticframes

import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import app.framesource.MediaOpener
import app.range.TimeClosedRange
import app.analytics3.getDurationBetween
import app.frame2.DirectBufferFrameFactory
import buffers.FrameBufferPool
import media.codec.CodecCreator
import media.demuxer.DemuxerFactory

// FrameSourceFactory's create, moved here verbatim from FrameSourceFactory.kt (which keeps the class and its
// constructor): it waits on StaticFramesAudioPlayer (README). It goes back as that comes in. This file stays on
// the left-out list.
class FrameSourceFactory(
    val demuxerFactory: DemuxerFactory,
    val decoderFactory: CodecCreator,
    val singleThreadDispatcherFactory: Provider<out CoroutineDispatcher>
) {
    fun create(
        uri: String,
        playbackDuration: TimeClosedRange
    ): StaticFramesAudioPlayer {
        // Each create call builds its own packet pool of 17 and its own frame factory, so players
        // never share them.
        val packetAllocator = FrameBufferPool(17)
        val frameAllocator = DirectBufferFrameFactory()
        val durationHint = playbackDuration.getDurationBetween()

        val sourceProvider = MediaOpener(
            demuxerFactory,
            decoderFactory,
            packetAllocator,
            frameAllocator,
            singleThreadDispatcherFactory,
            durationHint
        )

        // The player's dispatcher comes from the same provider that MediaOpener was given.
        val dispatcher = singleThreadDispatcherFactory.get()

        return StaticFramesAudioPlayer(uri, sourceProvider, dispatcher, playbackDuration)
    }
}

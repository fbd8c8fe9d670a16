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

// The static-frames audio player's factory: the graph holds it (binding 139) and hands it to the reels
// maker's player factories (ServiceFactory.createTextPlayerFactory); PluginHost kind 2 registers its
// loader (ReelsPlugin kind 6, AudioPlayerAssetLoader), which makes one player per clip.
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

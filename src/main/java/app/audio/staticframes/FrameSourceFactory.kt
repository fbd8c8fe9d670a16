package app.audio.staticframes

import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import media.codec.CodecCreator
import media.demuxer.DemuxerFactory

// The static-frames audio player's factory: the graph holds it (binding 139) and hands it to the reels
// maker's player factories (ServiceFactory.createTextPlayerFactory). Its create (one player per clip) waits
// verbatim in FrameSourceFactoryRoles.kt (README) on StaticFramesAudioPlayer.
class FrameSourceFactory(
    val demuxerFactory: DemuxerFactory,
    val decoderFactory: CodecCreator,
    val singleThreadDispatcherFactory: Provider<out CoroutineDispatcher>
)

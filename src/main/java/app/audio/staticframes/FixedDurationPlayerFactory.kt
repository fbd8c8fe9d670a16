package app.audio.staticframes

import javax.inject.Provider
import video.compression.AppContextHolder
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineDispatcher
import media.codec.CodecCreator
import media.demuxer.DemuxerFactory

// The fixed-duration video player's factory: the reel player and the graph hold it (binding 38). Its
// preparePlayer waits verbatim in FixedDurationPlayerFactoryRoles.kt (README) on the frame source
// (MediaOpener), the GL renderer (app/render3), the frame processor and FramePlayer.
class FixedDurationPlayerFactory(
    context: AppCore,
    val demuxerFactory: DemuxerFactory,
    val decoderFactory: CodecCreator,
    val singleThreadDispatcherFactory: Provider<out CoroutineDispatcher>
) {
    private val videoSizeCalculator = AppContextHolder(context)
}

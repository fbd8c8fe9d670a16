package app.factory

import app.assets.BuildTemplatesState
import app.assets.CachedDataSource
import app.audio.staticframes.FixedDurationPlayerFactory
import app.audio.staticframes.FrameSourceFactory
import app.egl.TemplateLoader
import app.reels4.ViewModelDeps
import app.startup.AppComponents
import media.demuxer.DemuxerFactory
import media.codec.CodecCreator
import app.inject.Provider
import app.util3.toFactory
import com.landetia.android.app.AppCore

// Left out of the build: ServiceFactory's factories whose classes do not compile yet, moved here
// verbatim, each to go back as its class comes in: the
// rate-us store CachedDataSource/BuildTemplatesState (written nowhere),
// the static-frame player factories (with CodecCreator; createMainHandlerFactory, the fixed-duration player's
// and the reel player's stand in ServiceFactory.kt) and ViewModelDeps.
abstract class ServiceFactory : Provider {
    companion object {
        @JvmStatic
        fun createCachedDataSource(dataSource: BuildTemplatesState): CachedDataSource {
            return CachedDataSource(dataSource)
        }

        @JvmStatic
        fun createHandlerFactory(handlerProvider: Provider): CodecCreator {
            // Identical to createMainHandlerFactory except for the second argument, 0 here and 1
            // there.
            return CodecCreator(handlerProvider.toFactory(), 0)
        }

        @JvmStatic
        fun createAudioPlayerFactory(
            demuxerFactory: DemuxerFactory,
            decoderFactory: CodecCreator,
            dispatcherFactory: Provider,
        ): FrameSourceFactory {
            return FrameSourceFactory(demuxerFactory, decoderFactory, dispatcherFactory.toFactory())
        }

        @JvmStatic
        fun createTextPlayerFactory(
            textPluginFactory: AppComponents,
            context: AppCore,
            audioPlayerFactory: FrameSourceFactory,
            fixedDurationPlayerFactory: FixedDurationPlayerFactory,
            sharedEGLContextManager: TemplateLoader,
        ): ViewModelDeps {
            // Arguments are positional, so their order must track the ViewModelDeps constructor.
            return ViewModelDeps(
                textPluginFactory,
                context,
                audioPlayerFactory,
                fixedDurationPlayerFactory,
                sharedEGLContextManager,
            )
        }
    }
}

/*
 * Loads fixed-duration frame players: fetchData creates an external texture on the injected
 * coroutine dispatcher and prepares a player that renders into it at the config's resolution,
 * range and frame rate. It then publishes a not-yet-ready handle and waits for the frame
 * processor's first state before returning a ready handle. sendMessage reverses this by starting
 * the processor shutdown and releasing the texture. Cancellation turns into a Left value, while
 * any other failure is rethrown once the error scope has completed.
 */
package app.asset.player

import app.analytics3.extractRaisedValue
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.audio.staticframes.FramePlayer
import app.audio.staticframes.FixedDurationPlayerFactory
import app.cache.eviction.ShutdownRoutine
import app.flow.SuspendFlow
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import effect2.Releasable as ErrorScope
import errors.ErrorReporter
import app.uri.parseUriRequest
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import video.texture.ExternalTexture

/**
 * [SessionStore] that prepares a [FramePlayerHandle] for a
 * [FixedDurationPlayerAssetConfig].
 */
class FixedDurationPlayerLoader(
    private val dispatcher: CoroutineDispatcher,
    private val playerFactory: FixedDurationPlayerFactory
) : SessionStore {
    override fun isConnected(): Boolean = true
    override fun getLocalAddress(): KType = typeOf<FixedDurationPlayerLoader>()
    override fun getRemoteAddress(): KType = typeOf<FramePlayerHandle>()

    override suspend fun fetchData(
        uri: String,
        config: AssetConfig?,
        dispatcher: ResultDispatcher?
    ): Result<Any> {
        // The error scope is completed on every exit path
        val errorScope = ErrorScope()
        return try {
            val assetConfig = config as FixedDurationPlayerAssetConfig
            val resourceDescriptor = uri
            // The ResultDispatcher parameter shadows the constructor's CoroutineDispatcher, so
            // this.dispatcher is needed to reach the injected dispatcher here and in the next
            // call.
            val externalTexture = withContext(this.dispatcher, TextureCreator(2, null) as suspend CoroutineScope.() -> ExternalTexture)
            val player = playerFactory.preparePlayer(
                resource = resourceDescriptor,
                surfaceTexture = externalTexture,
                dispatcher = this.dispatcher,
                targetResolution = assetConfig.adaptiveResolution,
                playbackDuration = assetConfig.range,
                frameRate = assetConfig.fps
            )
            // This early handle has ready set to false and asks for persistence, unlike the audio
            // loader's handle. After dispatching, only the first state the frame processor emits
            // is taken; if it holds no value, FramePlayerNotReady is raised through the error
            // scope instead of a ready handle being built.
            dispatcher!!.dispatch(
                handle = FramePlayerHandle(
                    framePlayer = player,
                    externalTexture = externalTexture,
                    ready = false
                ),
                requiresPersistence = true
            )
            (SuspendFlow((player as FramePlayer).frameProcessor.state, 2).first() as Result<*>)
                .getOrNull()
                ?: errorScope.raise(FramePlayerNotReady)

            val result = FramePlayerHandle(
                framePlayer = player,
                externalTexture = externalTexture,
                ready = true
            )

            errorScope.complete()
            Right(value = result)
        } catch (cause: CancellationException) {
            errorScope.complete()
            Left(
                value = extractRaisedValue(cause, errorScope)
            )
        } catch (cause: Throwable) {
            errorScope.complete()
            ErrorReporter.rethrowIfFatal(cause)
            throw cause
        }
    }

    override suspend fun sendMessage(config: AssetConfig?, message: Any?) {
        message as FramePlayerHandle
        val processor = (message.framePlayer as FramePlayer).frameProcessor
        // Passing NonCancellable as the job detaches the shutdown coroutine from the processor
        // scope's job, so cancelling that scope does not stop it. launch returns at once, so the
        // texture release below does not wait for the shutdown.
        processor.scope.launch(NonCancellable) { ShutdownRoutine(processor).run(this) }
        // The texture is released on the injected dispatcher.
        withContext(dispatcher, ReleaseTexture(message, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Derives the drop strategy from the uri alone; config and previous are ignored.
     */
    override fun updateEntry(
        uri: String,
        config: AssetConfig,
        previous: DropStrategy
    ): DropStrategy = parseUriRequest(uri)


    /**
     * Only the config type is checked, so any uri, including an empty one, passes when the config
     * matches.
     */
    override fun hasEntry(uri: String, config: AssetConfig?): Boolean {
        return config is FixedDurationPlayerAssetConfig
    }

    override fun release() = Unit
}

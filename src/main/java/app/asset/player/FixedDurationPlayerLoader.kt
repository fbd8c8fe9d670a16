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
import raising.ErrorScope
import reporting.ErrorReporter
import requests.parseUriRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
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
    override val connected = true
    override val localAddress = FixedDurationPlayerLoader::class
    override val remoteAddress = FramePlayerHandle::class

    override suspend fun fetchData(
        uri: String,
        config: AssetConfig,
        dispatcher: ResultDispatcher
    ): Result<FramePlayerHandle> {
        // The error scope is completed on every exit path
        val errorScope = ErrorScope()
        return try {
            val assetConfig = config as FixedDurationPlayerAssetConfig
            val resourceDescriptor = uri
            // The texture is made on the injected dispatcher, the same one that releases it in
            // sendMessage.
            val externalTexture = withContext(this.dispatcher) {
                ExternalTexture()
            }
            val player = playerFactory.preparePlayer(
                resource = resourceDescriptor,
                surfaceTexture = externalTexture,
                dispatcher = this.dispatcher,
                targetResolution = assetConfig.adaptiveResolution,
                playbackDuration = assetConfig.range,
                frameRate = assetConfig.fps
            )
            // Unlike the audio loader, the unready handle is dispatched asynchronously.
            dispatcher.dispatch(
                value = FramePlayerHandle(
                    framePlayer = player,
                    externalTexture = externalTexture,
                    ready = false
                ),
                async = true
            )
            // Waits for the first state from the frame processor; a null value raises
            // FramePlayerNotReady through the error scope instead of yielding a handle.
            SuspendFlow((player as FramePlayer).frameProcessor.stateFlow, 2).first()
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

    override suspend fun sendMessage(config: AssetConfig, message: Any?) {
        message as FramePlayerHandle
        val processor = (message.framePlayer as FramePlayer).frameProcessor
        // NonCancellable detaches the shutdown job from the processor scope's job, so cancelling
        // that scope does not stop it; sendMessage does not wait for it to finish.
        processor.scope.launch(NonCancellable, block = ShutdownRoutine(processor, null))
        // The player is closed before its texture is released, both on the injected dispatcher.
        withContext(dispatcher) {
            message.framePlayer.close()
            message.externalTexture.release()
        }
    }

    override fun updateEntry(
        uri: String,
        config: AssetConfig,
        previous: DropStrategy
    ): DropStrategy = uri.parseUriRequest()


    /**
     * Unlike the audio loader, an empty uri is accepted.
     */
    override fun hasEntry(uri: String, config: AssetConfig): Boolean {
        return config is FixedDurationPlayerAssetConfig
    }

    override fun release() = Unit
}

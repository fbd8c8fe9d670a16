package app.asset.player

import app.analytics3.extractRaisedValue
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.audio.staticframes.FrameSourceFactory
import app.audio.staticframes.StaticFramesAudioPlayer
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import assets2.isEmptyString
import raising.ErrorScope
import reporting.ErrorReporter
import requests.parseUriRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel

/**
 * Builds an AudioPlayerHandle and hands the player out before it finishes preparing.
 */
class AudioPlayerAssetLoader(private val playerFactory: FrameSourceFactory) :
    SessionStore {
    override val connected = true
    override val localAddress = AudioPlayerAssetLoader::class
    override val remoteAddress = AudioPlayerHandle::class

    override fun release() = Unit

    override suspend fun fetchData(
        uri: String,
        config: AssetConfig,
        dispatcher: ResultDispatcher
    ): Result<AudioPlayerHandle> {
        // The error scope is completed on every exit path
        val errorScope = ErrorScope()
        return try {
            // Any other config type throws ClassCastException, which the Throwable branch
            // rethrows.
            val assetConfig = config as AudioPlayerAssetConfig
            val resourceDescriptor = uri
            val player = playerFactory.create(
                resourceDescriptor,
                assetConfig.range
            )
            // The unprepared handle is dispatched synchronously, so receivers get the player
            // before preparation ends.
            dispatcher.dispatch(
                value = AudioPlayerHandle(
                    player = player,
                    released = false
                ),
                async = false
            )
            // Cancellation while waiting here is returned as a Left, not propagated.
            player.prepared.await()
            val result = AudioPlayerHandle(
                player = player,
                released = true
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
            // Fatal errors are rethrown by the reporter; all others are rethrown on the next line.
            ErrorReporter.rethrowIfFatal(cause)
            throw cause
        }
    }

    override suspend fun sendMessage(config: AssetConfig, message: Any?) {
        // A null player is skipped; a player of any other type throws ClassCastException.
        message as AudioPlayerHandle
        (message.player as StaticFramesAudioPlayer?)?.run {
            // Only the first release tears the player down
            if (releaseGuard.state.compareAndSet(1, 0)) {
                scope.cancel()
                audioTrack.get()?.release()
            }
        }
    }

    override fun updateEntry(
        uri: String,
        config: AssetConfig,
        previous: DropStrategy
    ): DropStrategy = uri.parseUriRequest()

    /**
     * An empty uri or a non-audio config is never served by this store.
     */
    override fun hasEntry(uri: String, config: AssetConfig): Boolean {
        return !uri.isEmptyString &&
                config is AudioPlayerAssetConfig
    }
}

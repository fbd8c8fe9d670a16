/*
 * Builds audio players from a uri and the configured time range: fetchData hands an unprepared
 * handle to the result dispatcher, waits for the player to be prepared, then returns a second
 * handle for the same player. sendMessage tears the player down at most once, and hasEntry accepts
 * only a non-empty uri with an audio player config. Cancellation becomes a Left value, while other
 * failures are rethrown after the error scope completes.
 */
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
import effect2.Releasable as ErrorScope
import errors.ErrorReporter
import app.uri.parseUriRequest
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.cancel

class AudioPlayerAssetLoader(private val playerFactory: FrameSourceFactory) :
    SessionStore {
    override fun isConnected(): Boolean = true
    override fun getLocalAddress(): KType = typeOf<AudioPlayerAssetLoader>()
    override fun getRemoteAddress(): KType = typeOf<AudioPlayerHandle>()

    override fun release() = Unit

    override suspend fun fetchData(
        uri: String,
        config: AssetConfig?,
        dispatcher: ResultDispatcher?
    ): Result<Any> {
        // The error scope is completed on every exit path
        val errorScope = ErrorScope()
        return try {
            // A null or differently typed config fails this cast, and the exception is rethrown
            // from the Throwable branch.
            val assetConfig = config as AudioPlayerAssetConfig
            val resourceDescriptor = uri
            val player = playerFactory.create(
                resourceDescriptor,
                assetConfig.range
            )
            // The dispatched handle has released set to false and goes out before preparation
            // finishes; a null dispatcher throws here after the player already exists.
            dispatcher!!.dispatch(
                handle = AudioPlayerHandle(
                    player = player,
                    released = false
                ),
                requiresPersistence = false
            )
            // Cancellation while waiting here lands in the CancellationException branch.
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
            ErrorReporter.rethrowIfFatal(cause)
            throw cause
        }
    }

    /**
     * A null player skips teardown; otherwise the scope is cancelled before the track is released.
     */
    override suspend fun sendMessage(config: AssetConfig?, message: Any?) {
        message as AudioPlayerHandle
        (message.player as StaticFramesAudioPlayer?)?.run {
            // Only the first release tears the player down
            if ((idle.target as AtomicInteger).compareAndSet(1, 0)) {
                scope.cancel()
                track.get()?.release()
            }
        }
    }

    override fun updateEntry(
        uri: String,
        config: AssetConfig,
        previous: DropStrategy
    ): DropStrategy = parseUriRequest(uri)

    override fun hasEntry(uri: String, config: AssetConfig?): Boolean {
        return uri.isNotEmpty() &&
                config is AudioPlayerAssetConfig
    }
}

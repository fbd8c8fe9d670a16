/*
 * Serves images that already sit on the AssetConfig instead of reading anything from the uri. load
 * checks config.image on readDispatcher and raises UnexpectedError when it is null. prepare then
 * takes the loaded value and runs prepareForRender on renderPrepareDispatcher. Endpoint behaviour
 * is delegated to ShapeImageConstants, equality and hashing use localAddress, keys depend on the
 * uri only, and loading never requires the network.
 */
package app.video

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import asset.AssetKey
import app.asset.AssetLoadError
import app.asset.Endpoint
import app.asset.ResultDispatcher
import app.asset.SessionStore
import assets.Image
import app.asset3.AssetConfig
import keys.assetKeyOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads [Image]s on [readDispatcher] and prepares them for rendering on [renderPrepareDispatcher].
 */
class FrameSource(
    context: Context,
    val readDispatcher: CoroutineDispatcher,
    val renderPrepareDispatcher: CoroutineDispatcher,
) : SessionStore, Endpoint by ShapeImageConstants {

    /**
     * value must be an Image; any other type makes the cast throw ClassCastException.
     */
    override suspend fun prepare(config: AssetConfig, value: Any): Any? {
        val image = value as Image
        return withContext(renderPrepareDispatcher) {
            image.prepareForRender()
        }
    }

    override suspend fun load(
        uri: String,
        config: AssetConfig,
        resultDispatcher: ResultDispatcher,
    ): Either<AssetLoadError, Image> = either {
        // The result is taken only from config.image, so the same uri can yield different images
        // for different configs.
        withContext(readDispatcher) {
            ensureNotNull(config.image) { UnexpectedError }
        }
    }

    override fun equals(other: Any?): Boolean = other is FrameSource && localAddress == other.localAddress

    override fun key(uri: String, config: AssetConfig, previous: AssetKey): AssetKey = assetKeyOf(uri)

    override fun hashCode(): Int = localAddress.hashCode()

    override fun requiresNetwork(uri: String, config: AssetConfig): Boolean = false

    override fun release() {}
}

/*
 * Decodes a GIF at a uri into a StorageConfig whose two TaggedWrapper states are filled frame by
 * frame. A channelFlow over DecodeFramesProducerLambda feeds a ResultCollector, which writes each
 * frame into those states and notifies once, on the first frame. The decoder is acquired inside
 * the wrapAction scope. Cancellation becomes a Left; other throwables propagate.
 */
package app.gif.decoder

import app.analytics.tasks.PluginProvider
import app.asset.AssetSource
import app.asset.DecoderPlugin
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset3.AssetConfig
import app.errors.nonFatalOrThrow
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.gif.DecodeFramesProducerLambda
import app.gif.StorageConfig
import app.network2.AcquireAction
import app.network2.Dispatchers2
import app.palette.ClockProvider
import app.raise.raisedOrRethrow
import app.resources.ReleaseOnDispatcherLambda
import app.storage2.TaggedWrapper
import app.support.AppHelpers
import com.google.android.gms.internal.measurement.Q
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.G_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

@Suppress("UNCHECKED_CAST")
class GifDecoder(
    val gifDecoderFactory: PluginProvider,
    val decodeContext: CoroutineContext,
    val resourceContext: CoroutineContext
) : AssetSource, DecoderPlugin by DecoderCapabilities {

    /**
     * The message must be a StorageConfig; a RepoJobRunner for it runs on resourceContext.
     */
    override suspend fun sendMessage(config: AssetConfig, message: Any?) {
        val asset = message as StorageConfig
        withContext(resourceContext, RepoJobRunner(asset, null))
    }

    override suspend fun fetchData(
        uri: String,
        config: AssetConfig,
        notifier: ResultDispatcher
    ): Result {
        // releasable is released on every exit path: success, cancellation and any other
        // throwable.
        val releasable = Q.o(null)
        return try {
            val assetData = wrapAction { scope ->
                val decoder = scope.install(
                    AcquireAction(OpenDecoderLambda(releasable, this@GifDecoder, uri, null), null),
                    ReleaseOnDispatcherLambda(5, Dispatchers.IO, null)
                )
                // These states are the same objects held by the returned StorageConfig, so frames
                // written by ResultCollector show up in the result.
                val index = TaggedWrapper(ClockProvider.DEFAULT)
                val palette = TaggedWrapper(ClockProvider.DEFAULT)
                val assetData = StorageConfig(index, palette)
                val upstream = DecodeFramesProducerLambda(
                    contextPool = decodeContext,
                    decoder = decoder,
                    delegate = resourceContext
                )
                // A once-flag that ResultCollector sets on the first frame.
                val off = G_2(0)
                // collect suspends until the flow completes, so assetData is returned only after
                // all frames were emitted.
                channelFlow(upstream)
                    .collect(
                        ResultCollector(
                            successChannel = index,
                            errorChannel = palette,
                            finished = off,
                            notifier = notifier,
                            result = assetData
                        )
                    )

                assetData
            }.use(Dispatchers2.PASS_THROUGH)
            releasable.release()
            Right(assetData)
        } catch (e: CancellationException) {
            releasable.release()
            Left(raisedOrRethrow(e, releasable))
        } catch (t: Throwable) {
            releasable.release()
            nonFatalOrThrow(t)
            throw t
        }
    }

    /**
     * Ignores config and current and derives the entry from the key alone.
     */
    override fun updateEntry(key: String, config: AssetConfig, current: DropStrategy) =
        AppHelpers.parseUriRequest(key)

    /**
     * Only an empty uri is refused.
     */
    override fun hasEntry(uri: String, config: AssetConfig) = uri.isNotEmpty()

    override fun release() {}
}

/*
 * Loads images for local file, content and android.resource URIs when a VideoImageAssetConfig asks
 * only for a preview. fetchData hands the URI, dispatcher, config, itself and glMonitor to
 * LoadMetadataBlock and waits for it on Dispatchers2.DEFAULT, while sendMessage releases a
 * finished image's texture on the render-prepare dispatcher inherited from BaseFrameLoader.
 */
package app.video

import android.content.Context
import app.analytics3.extractRaisedValue
import app.asset.ResultDispatcher
import app.asset3.AssetConfig
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.network2.Dispatchers2
import assets.Image
import assets2.getScheme
import com.google.android.gms.internal.measurement.Q
import errors.report
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tasks.wrapTask

/**
 * Fetches local asset URIs (file, content, android.resource).
 */
internal class LocalUriFetcher(
    context: Context,
    rendererScope: CoroutineDispatcher,
    analyticsScope: CoroutineDispatcher,
) : BaseFrameLoader(context, rendererScope, analyticsScope) {

    override val localAddress: KClass<*> get() = LocalUriFetcher::class
    override val remoteAddress: KClass<*> get() = Image::class

    override val isConnected: Boolean get() = true

    override suspend fun sendMessage(config: AssetConfig?, message: Any): Any {
        val image = message as Image
        // An image without textureInfo has nothing to release; every path returns Unit.
        val textureInfo = image.textureInfo ?: return Unit
        withContext(renderPrepareDispatcher) { ReleaseAssetAction2(textureInfo)() }
        return Unit
    }

    /**
     * Can handle only local URIs with the file, content or android.resource scheme,
     * and only for a [VideoImageAssetConfig] that asks for a preview.
     */
    override fun hasEntry(uri: String, config: AssetConfig?): Boolean {
        // Scheme and config must both match, so a content URI whose config has justPreview false
        // is rejected.
        return when (getScheme(uri)) {
            "file", "content", "android.resource" -> {
                config != null && config is VideoImageAssetConfig && config.justPreview
            }
            else -> false
        }
    }

    /**
     * Loads the image through [LoadMetadataBlock] and returns it as [Right],
     * or the raised error as [Left].
     */
    override suspend fun fetchData(
        s: String,
        config: AssetConfig?,
        dispatcher: ResultDispatcher,
    ): Result {
        val glMonitor = Q.o(null)

        return try {
            val cmd = LoadMetadataBlock(
                uri = s,
                dispatcher = dispatcher,
                config = config,
                localUriFetcher = this,
                glMonitor = glMonitor,
            )

            // The task's result is cast to Image, so any other result type throws into the catch
            // blocks below.
            val image = wrapTask(cmd)
                .awaitOn(Dispatchers2.DEFAULT) as Image

            glMonitor.release()
            Right(image)
        } catch (e: CancellationException) {
            glMonitor.release()
            // As in AtlasFetcher, cancellation becomes a Left while other errors are reported and
            // rethrown; glMonitor is released on each exit first.
            Left(e.extractRaisedValue(glMonitor))
        } catch (e: Throwable) {
            glMonitor.release()
            e.report()
            throw e
        }
    }
}

/*
 * Serves requests whose config is a FramebufferImageAssetConfig by creating a texture and
 * framebuffer of the configured extent and format on the render-prepare dispatcher and wrapping
 * them in an Image with simple size metadata. fetchData is the creation path, sendMessage hands a
 * finished Image to DeleteFramebufferAction on the same dispatcher, and hasEntry routes by config
 * type alone. No state is kept besides the dispatcher, so release has nothing to free.
 */
package app.video

import app.analytics3.extractRaisedValue
import app.asset.DropStrategy
import app.asset.Endpoint
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.gl.Texture
import app.support.AppHelpers
import app.texture.FramebufferImageAssetConfig
import app.ui.common.createMetadataHolder
import app.ui.paywall.fromDimensions
import assets.FramebufferInfo
import assets.SamplerType
import assets.SimpleImageMetadata
import assets.TextureInfo
import assets.Image
import com.google.android.gms.internal.measurement.Q
import errors.report
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Creates framebuffer-backed images for [FramebufferImageAssetConfig] requests.
 * Each request creates a new texture and framebuffer on the render dispatcher.
 */
internal class AtlasFetcher(
    private val renderPrepareDispatcher: CoroutineDispatcher,
) : Endpoint, SessionStore {
    override val localAddress: KClass<*> get() = ImageTypeRegistry.loaderClass
    override val remoteAddress: KClass<*> get() = ImageTypeRegistry.resultClass

    override val isConnected: Boolean get() = false

    /**
     * Identity comes only from localAddress, so two instances built with different dispatchers
     * still compare equal and hash alike.
     */
    override fun equals(other: Any?) = other is AtlasFetcher && localAddress == other.localAddress
    override fun hashCode() = localAddress.hashCode()

    override suspend fun sendMessage(config: AssetConfig?, message: Any): Any {
        val asset = message as Image
        // The message must be an Image, otherwise the cast throws before any work is queued; the
        // deletion runs on the render-prepare dispatcher and its result is returned as is.
        return withContext(renderPrepareDispatcher) { DeleteFramebufferAction(asset)() }
    }

    /**
     * Creates an empty framebuffer-backed container on the render dispatcher.
     */
    override suspend fun fetchData(
        s: String,
        config: AssetConfig?,
        dispatcher: ResultDispatcher,
    ): Result {
        // glMonitor is released on every exit of the try below, whether an image, a cancellation
        // or another error comes out.
        val glMonitor = Q.o(null)

        return try {
            // A null or foreign config throws from inside the try, so it goes through the same
            // catch blocks as a failed creation.
            val framebufferConfig = config as? FramebufferImageAssetConfig ?: throw glMonitor.releaseWith(InvalidConfigError)
            val extent = framebufferConfig.extent
            val samplerType = framebufferConfig.format

            // CreateTextureBlock fills these holders on the render dispatcher; they are read only
            // after withContext returns.
            val texture = Ref.ObjectRef<Texture>()
            val frameBufferId = Ref.IntRef()

            // Create the texture and framebuffer on the render dispatcher
            withContext(renderPrepareDispatcher) {
                CreateTextureBlock(
                    texture,
                    extent,
                    samplerType,
                    frameBufferId,
                    framebufferConfig
                ).invoke()
            }

            // Wrap the texture and framebuffer in an Image container
            val image = createMetadataHolder(
                metadata = SimpleImageMetadata(fromDimensions(extent)),
                textureInfo = TextureInfo(texture.element, extent, SamplerType.Sampler2D, samplerType, null),
                framebufferInfo = FramebufferInfo(frameBufferId.element),
            )

            glMonitor.release()
            Right(image)
        } catch (e: CancellationException) {
            glMonitor.release()
            // Cancellation is turned into a Left value instead of being rethrown, while any other
            // failure below is reported and rethrown.
            Left(e.extractRaisedValue(glMonitor))
        } catch (e: Throwable) {
            glMonitor.release()
            e.report()
            throw e
        }
    }

    /**
     * Delegates to AppHelpers.parseUriRequest with the key only; config and strategy are ignored.
     */
    override fun updateEntry(key: String?, config: AssetConfig?, strategy: DropStrategy?): DropStrategy? = AppHelpers.parseUriRequest(key)

    /** Accepts any URI as long as the config is a [FramebufferImageAssetConfig]. */
    override fun hasEntry(uri: String, config: AssetConfig?): Boolean {
        return config != null && config is FramebufferImageAssetConfig
    }

    override fun release() {}
}

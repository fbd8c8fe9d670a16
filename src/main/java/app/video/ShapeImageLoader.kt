/*
 * Turns a shape asset config into a GPU-backed Image. fetchData checks the config and rasterizes
 * the vector path into an ARGB bitmap on readDispatcher. It then uploads that bitmap as an RGBA 2D
 * texture on renderPrepareDispatcher and wraps the texture with ShapeImageMetadata. sendMessage
 * later releases such an image on that same render dispatcher. hasEntry accepts only
 * ShapeImageAssetConfig, and the Endpoint methods, equality and hashing all defer to
 * ShapeImageLoaderKey's local address.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.asset.AssetSource
import app.asset.Endpoint
import app.video.FrameSource
import app.asset.ResultDispatcher
import app.asset3.AssetConfig
import app.datatypes.Size2
import app.graphics.toPath
import app.helpers.AppHelpers
import app.imaging.createImage
import app.render.fromDimensions
import arrow.core.Either
import arrow.core.raise.either
import arrow.fx.coroutines.resource
import arrow.fx.coroutines.use
import assets.Image
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import assets.uploadTexture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * Asset source that generates images by rasterizing vector shapes into a texture.
 */
class ShapeImageLoader(
    private val context: Context,
    private val readDispatcher: CoroutineDispatcher,
    private val renderPrepareDispatcher: CoroutineDispatcher
) : AssetSource, Endpoint {
    /**
     * Failures are raised into the either block, so a config of the wrong type comes back as
     * Left(ShapeLoadFailure) rather than as a thrown exception.
     */
    override suspend fun fetchData(assetUri: String, config: AssetConfig, dispatcher: ResultDispatcher): Either<Any, Image> =
        either {
            withContext(readDispatcher) {
                val shapeSrc = (config as? ShapeImageAssetConfig) ?: raise(ShapeLoadFailure)
                val format = PixelFormat.RGBA
                val sampler = SamplerType.Sampler2D
                // Assigned only inside the upload step and read after the loop, once done has
                // broken out of it.
                lateinit var textureInfo: TextureInfo

                // Rasterize and upload again until the texture is ready or the scope is cancelled.
                while (isActive) {
                    // Reset on each pass; it becomes true only after uploadTexture returns, which
                    // is the sole way the loop ends other than cancellation.
                    var done = false
                    resource {
                        val shape = shapeSrc.vector
                        // Without an explicit size, use half of the smaller screen side.
                        val size = shapeSrc.size ?: run {
                            // For a 1080 x 2400 display the side is 1080 / 2 = 540, giving a 540 x
                            // 540 bitmap.
                            val side = min(
                                context.resources.displayMetrics.widthPixels,
                                context.resources.displayMetrics.heightPixels
                            ).toFloat() / 2
                            Size2(side, side)
                        }
                        val width = size.width
                        val height = size.height
                        val stroke = shapeSrc.border
                        // The stroke width goes to toPath along with the bounds, and the same
                        // value sets strokePaint's width below.
                        val path = shape.toPath(width, height, stroke)
                        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        strokePaint.color = Color.argb(255, 0, 0, 0)
                        strokePaint.strokeWidth = stroke
                        strokePaint.style = Paint.Style.STROKE
                        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        // Both paints are black, but the fill uses alpha 252 while the stroke is
                        // fully opaque at 255.
                        fillPaint.color = Color.argb(252, 0, 0, 0)
                        fillPaint.style = Paint.Style.FILL
                        // Float sizes are rounded to whole pixels, so a width of 100.6 yields a
                        // 101-pixel-wide bitmap.
                        val bitmap = Bitmap.createBitmap(width.roundToInt(), height.roundToInt(), Bitmap.Config.ARGB_8888)
                        val canvas = Canvas()
                        canvas.setBitmap(bitmap)
                        // The fill is drawn before the stroke so the outline lies on top of the
                        // filled interior.
                        canvas.drawPath(path, fillPaint)
                        canvas.drawPath(path, strokePaint)
                        // Registered with the resource scope, so the bitmap is recycled when use
                        // finishes, which is after the upload below has read it.
                        onRelease { bitmap.recycle() }
                        // The upload runs on the render dispatcher, while the rasterizing above
                        // stays on readDispatcher.
                        withContext(renderPrepareDispatcher) {
                            textureInfo = uploadTexture(bitmap, sampler, format)
                            done = true
                        }
                    }.use { }
                    if (done) break
                }

                // The image resolution comes from the uploaded texture's size, not from the
                // requested size.
                val resolution = fromDimensions(textureInfo.size)
                createImage(ShapeImageMetadata(resolution, shapeSrc.vector, shapeSrc.border), textureInfo, null)
            }
        }

    /**
     * Only the config type matters: the uri is ignored and a null config gives false.
     */
    override fun hasEntry(uri: String, config: AssetConfig?): Boolean = config != null && config is ShapeImageAssetConfig

    /**
     * The release happens on renderPrepareDispatcher, the same dispatcher that created the texture
     * in fetchData.
     */
    override suspend fun sendMessage(config: AssetConfig, image: Image) = withContext(renderPrepareDispatcher) {
        image.release()
    }

    /**
     * The config and current source are not consulted; the result depends only on the uri.
     */
    override fun updateEntry(uri: String, config: AssetConfig, current: FrameSource?): FrameSource {
        return AppHelpers.parseUriRequest(uri)
    }

    /**
     * Nothing is held between fetches, since each bitmap is recycled inside fetchData.
     */
    override fun release() {}

    override fun isConnected(): Boolean = ShapeImageLoaderKey.isConnected()
    override fun getLocalAddress(): KClass<*> = ShapeImageLoaderKey.getLocalAddress()
    override fun getRemoteAddress(): KClass<*> = ShapeImageLoaderKey.getRemoteAddress()

    /**
     * Compares the KClass from getLocalAddress of two loaders; hashCode uses the same KClass so the
     * two stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is ShapeImageLoader && getLocalAddress() == other.getLocalAddress()

    override fun hashCode(): Int = getLocalAddress().hashCode()
}

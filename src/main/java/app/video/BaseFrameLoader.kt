/*
 * Turns a decoded video frame into a GL texture description. loadFrame starts from a
 * caller-supplied bitmap; if that bitmap has already been recycled, it decodes the frame again
 * from the uri at the config's previewTimestamp on readDispatcher, then builds the texture on the
 * caller's context, where a GL context must be current. The companion helpers read video metadata,
 * fetch single frames and perform the texture upload. Loaders compare and hash by localAddress,
 * and asset keys come from the uri alone.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.opengl.GLES20
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import asset.AssetKey
import app.asset.AssetLoadError
import app.asset.SessionStore
import assets.Extent
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import app.asset3.AssetConfig
import app.datatypes.Resolution
import effect.AssetSource
import geometry.toDimensions
import app.gl.GlFormats
import app.gl.Texture
import keys.assetKeyOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import media.videoDuration
import media.videoHeight
import media.videoRotation
import media.videoWidth
import app.mesh.Rotation
import orientation.toRotationMode
import app.exitdialog.mapModeToIndex
import app.exitdialog.mapStateToIndex
import uriutil.parseUri
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Base loader for video frames. Allows decoding frames from a video file and uploading
 * them as GL textures.
 */
abstract class BaseFrameLoader(
    val context: Context,
    val readDispatcher: CoroutineDispatcher,
    val renderPrepareDispatcher: CoroutineDispatcher,
) : SessionStore {
    suspend fun loadFrame(
        assetSource: AssetSource,
        uri: String,
        frameConfig: VideoImageAssetConfig,
        bitmap: Bitmap?
    ): Either<AssetLoadError, TextureInfo> = either {

        // A null bitmap fails at once with UnexpectedError, before any decoding is tried.
        var frame = bitmap ?: raise(UnexpectedError)

        // If for whatever reason the bitmap is recycled then try extracting the frame again
        while (frame.isRecycled) {
            // Decoding runs on readDispatcher, while createTexture runs back on the caller's
            // context once withContext returns.
            withContext(readDispatcher) {
                val metadataRetriever = MediaMetadataRetriever()
                try {
                    metadataRetriever.setDataSource(context, parseUri(uri))
                    // A null frame and a thrown non-fatal error both end as UnexpectedError,
                    // because bind raises the Left inside this either block.
                    val extractedBitmap = ensureNotNull(
                        metadataRetriever.loadVideoFrame(frameConfig.previewTimestamp).bind()
                    ) { UnexpectedError }
                    // Only the re-extracted bitmap is registered for recycling with assetSource;
                    // the bitmap passed in by the caller is not.
                    assetSource.register { extractedBitmap.recycle() }
                    frame = extractedBitmap
                } finally {
                    // A failure during release is logged rather than rethrown, so it cannot
                    // replace the result or an exception from the try block.
                    try {
                        metadataRetriever.release()
                    } catch (e: Exception) {
                        Logger.error("MediaMetadataRetriever.useSafe", e)
                    }
                }
            }
        }
        createTexture(frame)
    }

    final override fun equals(other: Any?): Boolean = other is BaseFrameLoader && localAddress == other.localAddress

    /**
     * The key depends only on the uri, so configs with different preview timestamps for the same
     * uri map to the same key.
     */
    final override fun key(uri: String, config: AssetConfig, previous: AssetKey): AssetKey = assetKeyOf(uri)

    final override fun hashCode(): Int = localAddress.hashCode()

    final override fun release() {}

    companion object {
        /**
         * A missing width, height or rotation throws IllegalStateException through error(), while
         * the duration is passed through as read.
         */
        fun MediaMetadataRetriever.readVideoMetadata(): Triple<Extent, Rotation, Duration> {
            val width = videoWidth() ?: error("video width")
            val height = videoHeight() ?: error("video height")
            val rotation = videoRotation() ?: error("video rotation")
            val duration = videoDuration()

            // A rotation that toRotationMode does not recognise falls back to Straight.
            val baseRotation = (Rotation.toRotationMode(rotation) ?: Rotation.Straight)
            // For a sideways rotation the axes are swapped, so a 1920x1080 stream yields
            // Extent(1080, 1920).
            val (outWidth, outHeight) = if (baseRotation.isSideways()) height to width else width to height

            return Triple(
                Extent(outWidth, outHeight),
                baseRotation,
                duration,
            )
        }

        /**
         * For example, 1.5 s becomes 1_500_000 µs. OPTION_CLOSEST asks for the frame nearest that
         * time, not only a sync frame. Fatal throwables are rethrown by nonFatalOrThrow, and all
         * others become UnexpectedError.
         */
        fun MediaMetadataRetriever.loadVideoFrame(timestamp: Duration): Either<AssetLoadError, Bitmap?> = either {
            try {
                getFrameAtTime(timestamp.toLong(DurationUnit.MICROSECONDS), MediaMetadataRetriever.OPTION_CLOSEST)
            } catch (e: Throwable) {
                e.nonFatalOrThrow()
                raise(UnexpectedError)
            }
        }

        /**
         * Creates a [Texture] from the provided [bitmap].
         */
        fun createTexture(bitmap: Bitmap): TextureInfo {
            val samplerType = SamplerType.Sampler2D
            // Any other config, such as HARDWARE or RGBA_F16, is uploaded as RGBA.
            val pixelFormat = when (bitmap.config) {
                Bitmap.Config.ALPHA_8 -> PixelFormat.ALPHA
                Bitmap.Config.RGB_565 -> PixelFormat.RGB
                Bitmap.Config.ARGB_8888 -> PixelFormat.RGBA
                else -> PixelFormat.RGBA
            }
            val samplerMode = mapModeToIndex(samplerType)
            // glGenTextures writes one texture name into the array, and it needs a current GL
            // context on this thread.
            val textureId = IntArray(1).also { GLES20.glGenTextures(1, it, 0) }.first()

            val texture = Texture(textureId, samplerMode)
            // The texture is bound before its parameters are set and the bitmap is uploaded, so
            // those calls act on it, and it is unbound afterwards.
            texture.bind(-1)
            texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
            texture.upload(bitmap, pixelFormat = mapStateToIndex(pixelFormat))
            texture.unbind()

            // The dimensions come from the bitmap itself, not from the video metadata.
            return TextureInfo(
                texture = texture,
                dims = Resolution(width = bitmap.width, height = bitmap.height).toDimensions(),
                sampler = samplerType,
                pixelFormat = pixelFormat,
            )
        }
    }
}

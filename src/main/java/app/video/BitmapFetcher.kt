package app.video

import android.graphics.Bitmap
import android.net.Uri
import app.asset.DropStrategy
import app.asset.Endpoint
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.bitmap.ResourceBitmapLoader
import app.datatypes.Resolution
import app.functional.Raised
import arrow.core.Either
import assets.Image
import assets.ImageInfo
import assets.PixelFormat
import assets.SamplerType
import assets.SimpleImageMetadata
import assets.TextureInfo
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The image loader that [DefaultFrameSupport] describes: an image asked for with an
 * [AndroidImageConfig] (a drawable resource, a file, a content or a network uri) is decoded by the
 * resource bitmap loader at the config's scale, then uploaded as a texture on the render dispatcher.
 * The bitmap is recycled once it is uploaded; a failed decode is handed back as it was raised.
 * The image plugin's uri, content and file sources open it with their own [source] and the uris they
 * [take]: those take the images asked for with no config (a reel's photo, a story's image background),
 * loaded at the default [AndroidImageConfig]; a plain path is read as a file uri.
 */
class BitmapFetcher(
    private val loader: ResourceBitmapLoader,
    private val blockingDispatcher: CoroutineDispatcher,
    private val renderPrepareDispatcher: CoroutineDispatcher,
    private val source: Endpoint = DefaultFrameSupport,
    private val take: ((String) -> Boolean)? = null,
) : SessionStore {
    override fun isConnected(): Boolean = source.isConnected()

    override fun getLocalAddress(): KType = source.localAddress

    override fun getRemoteAddress(): KType = source.remoteAddress

    override fun hasEntry(path: String, options: AssetConfig?): Boolean =
        if (take == null) options is AndroidImageConfig else options == null && take(path)

    override suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any> {
        val config = options as AndroidImageConfig? ?: AndroidImageConfig()
        val uri = if (path.startsWith("/")) Uri.fromFile(File(path)).toString() else path
        val bitmap = when (val decoded = withContext(blockingDispatcher) { loader.loadIo(uri, config.loaderConfig) }) {
            is Either.Left -> return decoded
            is Either.Right -> decoded.value
        }
        val metadata = SimpleImageMetadata(Resolution(bitmap.width, bitmap.height))
        return Either.Right(uploadImage(bitmap, config.sampler, config.format, metadata, renderPrepareDispatcher))
    }

    /** Releases the texture of an image handed back, on the render dispatcher. */
    override suspend fun sendMessage(data: AssetConfig?, value: Any?) = releaseImage(value as Image, renderPrepareDispatcher)

    override fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy): DropStrategy = decision

    override fun release() {}
}

/** [bitmap] uploaded as a texture on [renderPrepareDispatcher], then recycled: the image of [metadata] over it. */
internal suspend fun uploadImage(
    bitmap: Bitmap,
    sampler: SamplerType,
    format: PixelFormat,
    metadata: ImageInfo,
    renderPrepareDispatcher: CoroutineDispatcher,
): Image = try {
    val texture = Ref.ObjectRef<TextureInfo>()
    withContext(renderPrepareDispatcher) { BitmapTextureUploader(bitmap, sampler, format, texture, Ref.BooleanRef()).upload() }
    Image(metadata, AtomicReference<TextureInfo?>(texture.element), null)
} finally {
    bitmap.recycle()
}

/** Releases the texture of [image], if it has one, on [renderPrepareDispatcher]. */
internal suspend fun releaseImage(image: Image, renderPrepareDispatcher: CoroutineDispatcher) {
    val texture = image.textureInfo?.texture ?: return
    withContext(renderPrepareDispatcher) { texture.release() }
}

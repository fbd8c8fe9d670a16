package glyphs

import app.asset.AssetLoaderDispatchers
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionSource
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.functional.Raised
import app.glyph.GlyphKey
import app.glyph2.GlyphImageMetadata
import app.processing.EntityProcessor
import app.sourceload.NotFound
import app.video.releaseImage
import app.video.uploadImage
import app.video.DefaultFrameSupport
import arrow.core.Either
import assets.Image
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The rich text plug-in's loader of glyph images: an image asked for with a [GlyphKey] (the glyph, its
 * font and its size, as the glyph image cache asks for it) is drawn by the text processor and uploaded
 * as an alpha texture on the render dispatcher; its metadata is the glyph's metrics. A glyph with no
 * ink (a space) is an image with no texture.
 * Not shared: each world's glyph cache loads through its own asset manager.
 */
class RichGlyphLoader(private val processor: EntityProcessor) : SessionSource {
    override fun isConnected(): Boolean = false

    // Its own: the asset manager keeps one store per local address and type.
    override fun getLocalAddress(): KType = typeOf<RichGlyphLoader>()

    override fun getRemoteAddress(): KType = DefaultFrameSupport.bitmapType

    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore =
        GlyphImageStore(processor as TextProcessorBinding, dispatchers.resource, this)
}

private class GlyphImageStore(
    private val processor: TextProcessorBinding,
    private val renderPrepareDispatcher: CoroutineDispatcher,
    private val source: RichGlyphLoader,
) : SessionStore {
    override fun isConnected(): Boolean = source.isConnected()

    override fun getLocalAddress(): KType = source.localAddress

    override fun getRemoteAddress(): KType = source.remoteAddress

    override fun hasEntry(path: String, options: AssetConfig?): Boolean = options is GlyphKey

    override suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any> {
        // The key's fields as GlyphKey packs them: the glyph, the font id, the size in hundredths.
        val key = (options as GlyphKey).packed
        val rendered = processor.render((key shr 32).toShort(), (key shr 16).toShort(), GlyphKey.fontSizeOf(key) / 100f)
            ?: return Either.Left(NotFound(path))
        val (glyph, bitmap) = rendered
        val metadata = GlyphImageMetadata(glyph)
        if (bitmap == null) return Either.Right(Image(metadata, AtomicReference<TextureInfo?>(null), null))
        return Either.Right(uploadImage(bitmap, SamplerType.Sampler2D, PixelFormat.ALPHA, metadata, renderPrepareDispatcher))
    }

    /** Releases the texture of a glyph image handed back, on the render dispatcher. */
    override suspend fun sendMessage(data: AssetConfig?, value: Any?) = releaseImage(value as Image, renderPrepareDispatcher)

    override fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy): DropStrategy = decision

    override fun release() {}
}

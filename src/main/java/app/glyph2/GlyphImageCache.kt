package app.glyph2

import app.android.Logger
import app.asset.SessionManager
import app.asset.load
import app.asset3.AssetHandle
import app.coroutine.RefCountedCache
import app.datatypes.DataSize
import app.functional.Some
import app.glyph.GlyphKey
import app.ids.IdSource
import app.richtext.GlyphFormat
import assets.Image

/**
 * The rich text's glyph images, counted by the glyphs that use them. Each image is the asset
 * store's: a miss asks [assets] for the glyph's image (its key is the config) and keeps the
 * handle with the glyph's metadata; a glyph that no layer uses any more drops its handle once
 * the cache grows over [maxSize] bytes. The rich text plug-in inserts it in the world.
 */
class GlyphImageCache(
    private val assets: SessionManager,
    maxSize: Long = 8L * 1024 * 1024,
) : RefCountedCache<GlyphKey, Pair<AssetHandle, GlyphImageMetadata>>(maxSize), IdSource {

    override suspend fun loadValue(key: GlyphKey): Pair<AssetHandle, GlyphImageMetadata> {
        val load = assets.load(Image::class, "", key)
        val image = (load.metadata.await() as? Some<*>)?.value as Image?
            ?: error("No image for glyph ${key.packed}")
        return load.handle to image.metadata as GlyphImageMetadata
    }

    override suspend fun disposeValue(key: GlyphKey, value: Pair<AssetHandle, GlyphImageMetadata>) {
        assets.dispatchFrame(value.first, 0L)
    }

    // One byte per pixel for an alpha glyph, four for a colour one.
    override fun weigh(t: Pair<AssetHandle, GlyphImageMetadata>): DataSize {
        val glyph = t.second.glyph
        val bytes = if (glyph.format == GlyphFormat.Alpha) 1 else 4
        return DataSize(glyph.width.toLong() * glyph.height * bytes)
    }

    override fun nextId() = logger.id

    override fun release() {}

    companion object {
        val logger = Logger(GlyphImageCache::class.java)
    }
}

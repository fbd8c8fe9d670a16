package app.bitmap

import app.functional.Result

/**
 * Reads an image's size and MIME type from its uri string: [AppBitmapLoader] (the component's
 * bitmapLoader) and [ResourceBitmapLoader].
 */
interface BitmapLoader {
    suspend fun load(s: String?, config: ScaleConfig?): Result<DecodeError, BitmapMetadata>
}

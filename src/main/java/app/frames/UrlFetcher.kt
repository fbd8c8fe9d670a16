/*
 * Creates a cache entry in the downloader's image cache, keyed by the request URL and using the
 * request's format, and returns it.
 */
package app.frames

import app.files.image.ByUrl
import app.files.image.ImageCacheEntry
import result2.Request

internal class UrlFetcher(
    private val service: ImageDownloader, private val request: Request
) {

    suspend fun fetch(): ImageCacheEntry {
        val entry: ImageCacheEntry = service.imageCache.createCacheEntry(
            request.format, ByUrl(request.url)
        )
        return entry
    }
}

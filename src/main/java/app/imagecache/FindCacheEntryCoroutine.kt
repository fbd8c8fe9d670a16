package app.imagecache

import app.files.image.BySourceUrl
import app.files.image.ImageCacheEntry
import app.files.image.ImageSourceUrl

/**
 * Find an existing cache entry if available.
 */
internal class FindCacheEntryCoroutine(
    private val cacheFiles: ImageCacheFiles,
    private val request: BySourceUrl,
) {
    suspend fun run(): ImageCacheEntry? {
        // Returns null when nothing is stored.
        val config = cacheFiles.imageCacheConfig.readConfig() ?: return null
        // Only URL sources can match, checked against request.url, and the first hit wins.
        return config.files.firstOrNull { file ->
            (file.source as? ImageSourceUrl)?.let { it.url == request.url } ?: false
        }
    }
}

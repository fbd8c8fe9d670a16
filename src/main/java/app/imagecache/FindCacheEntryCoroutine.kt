package app.imagecache

import app.files.image.ById
import app.files.image.ImageCacheEntry
import app.files.image.ImageSourceUrl

/**
 * Find an existing cache entry if available.
 */
class FindCacheEntryCoroutine(
    private val cacheFiles: ImageCacheFiles,
    private val request: ById,
) {
    suspend fun run(): ImageCacheEntry? {
        // Returns null when nothing is stored.
        val config = cacheFiles.imageCacheConfig.readConfig() ?: return null
        // Only URL sources can match, checked against request.id, and the first hit wins.
        return config.files.firstOrNull { file ->
            (file.source as? ImageSourceUrl)?.let { it.url == request.id } ?: false
        }
    }
}

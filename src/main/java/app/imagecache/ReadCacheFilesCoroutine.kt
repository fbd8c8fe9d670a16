/*
 * Returns the cache's entry list from the stored config, or the empty list when no config is
 * stored or the stored one failed to decode.
 */
package app.imagecache

import app.files.image.ImageCacheEntry
import options.ItemList
import app.palette.ClockProvider

/**
 * Read current cache file list.
 */
class ReadCacheFilesCoroutine(
    private val cacheFiles: ImageCacheFiles,
) {
    suspend fun run(): ItemList<ImageCacheEntry> {
        val config = cacheFiles.imageCacheConfig.readConfig()
        return config?.files ?: ClockProvider.EMPTY
    }
}

/*
 * Removes every entry whose uri matches the request from the stored config, then deletes those
 * entries' files on disk.
 */
package app.imagecache

import app.files.image.ByUri
import app.files.image.ImageCacheEntry
import kotlin.jvm.internal.Ref
import options.ItemList
import app.palette.ClockProvider

/**
 * Remove matching cache entries and delete their files.
 */
internal class PruneCacheEntriesCoroutine(
    private val cacheFiles: ImageCacheFiles,
    private val request: ByUri,
) {
    suspend fun run(): Boolean {
        val removedFiles = Ref.ObjectRef<ItemList<ImageCacheEntry>>()
        removedFiles.element = ClockProvider.EMPTY
        cacheFiles.imageCacheConfig.update(
            CacheEntryFilter(cacheFiles = cacheFiles, request = request, ref = removedFiles)
        )
        // Deletion runs after the config update, so the config has already stopped listing these
        // entries.
        removedFiles.element.forEach { file ->
            if (file.file.exists()) {
                file.file.delete()
            }
        }
        // Returns true when at least one entry matched, whether or not its file existed or was
        // deleted.
        return removedFiles.element.isNotEmpty()
    }
}

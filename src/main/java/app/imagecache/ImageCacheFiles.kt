package app.imagecache

import app.export6.FileUriResolver
import app.files.image.ById
import app.files.image.ByUri
import app.files.image.ByUrl
import app.files.image.ImageCacheEntry
import app.files.image.ImageExtension
import java.io.File
import options.ItemList
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the cache directory, URI provider, dispatcher and config store.
 */
class ImageCacheFiles(val rootDir: File, val fileProvider: FileUriResolver, val dispatcher: CoroutineDispatcher, val imageCacheConfig: ImageCacheConfigStore) {
    /** A new entry for [request]'s image in [format] (UrlFetcher's call); its body is CreateCacheEntryCoroutine. */
    internal suspend fun createCacheEntry(format: ImageExtension, request: ByUrl): ImageCacheEntry =
        CreateCacheEntryCoroutine(this, format, request).run()

    /** Every entry the cache lists (ImageCacheClearJob's call); its body is ReadCacheFilesCoroutine. */
    internal suspend fun fetchAllValuesCoroutine(): ItemList<ImageCacheEntry> = ReadCacheFilesCoroutine(this).run()

    /** Drops the entry with [request]'s id and its file, through PruneCacheEntriesCoroutine by the entry's uri. */
    internal suspend fun discardCoroutine(request: ById): Boolean {
        val entry = fetchAllValuesCoroutine().firstOrNull { it.id == request.id } ?: return false
        return PruneCacheEntriesCoroutine(this, ByUri(entry.uri)).run()
    }
}

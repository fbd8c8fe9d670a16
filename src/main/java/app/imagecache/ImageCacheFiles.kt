package app.imagecache

import app.export6.FileUriResolver
import app.files.image.ByUrl
import app.files.image.ImageCacheEntry
import app.files.image.ImageExtension
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the cache directory, URI provider, dispatcher and config store.
 */
class ImageCacheFiles(val rootDir: File, val fileProvider: FileUriResolver, val dispatcher: CoroutineDispatcher, val imageCacheConfig: ImageCacheConfigStore) {
    /** A new entry for [request]'s image in [format] (UrlFetcher's call); its body is CreateCacheEntryCoroutine. */
    internal suspend fun createCacheEntry(format: ImageExtension, request: ByUrl): ImageCacheEntry =
        CreateCacheEntryCoroutine(this, format, request).run()
}

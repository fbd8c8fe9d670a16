package app.imagecache

import app.export6.FileUriResolver
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the cache directory, URI provider, dispatcher and config store.
 */
class ImageCacheFiles(val rootDir: File, val fileProvider: FileUriResolver, val dispatcher: CoroutineDispatcher, val imageCacheConfig: ImageCacheConfigStore)

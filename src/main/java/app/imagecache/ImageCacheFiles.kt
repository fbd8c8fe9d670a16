package app.imagecache

import fileprovider.FileProvider2
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the cache directory, URI provider, dispatcher and config store.
 */
class ImageCacheFiles(val rootDir: File, val fileProvider: FileProvider2, val dispatcher: CoroutineDispatcher, val imageCacheConfig: ImageCacheConfigStore)

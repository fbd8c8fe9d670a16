/*
 * The getter half of the files lens that CacheEntryFilter builds, returning the config's entry
 * list.
 */
package app.imagecache

import app.files.image.ImageCacheEntry
import options.ItemList

object FilesGetter : (ImageCacheConfig) -> ItemList<ImageCacheEntry> {
    override fun invoke(imageCacheConfig: ImageCacheConfig): ItemList<ImageCacheEntry> {
        return imageCacheConfig.files
    }
}

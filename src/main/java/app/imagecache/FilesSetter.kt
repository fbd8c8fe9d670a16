/*
 * The setter half of that lens, returning a copy of the config with its entries replaced and
 * leaving the passed config as it was.
 */
package app.imagecache

import app.files.image.ImageCacheEntry
import options.ItemList

object FilesSetter : (ImageCacheConfig, ItemList<ImageCacheEntry>) -> ImageCacheConfig {
    override fun invoke(imageCacheConfig: ImageCacheConfig, value: ItemList<ImageCacheEntry>): ImageCacheConfig {
        return imageCacheConfig.copy(files = value)
    }
}

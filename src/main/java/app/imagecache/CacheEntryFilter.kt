/*
 * Splits an image cache config's entries by uri. It runs as the config store's update function,
 * keeping non-matching entries in the config and passing the matching ones back through a shared
 * ref that the caller reads once the update has finished.
 */
package app.imagecache

import app.files.image.ByUri
import app.files.image.ImageCacheEntry
import kotlin.jvm.internal.Ref
import options.ItemList
import arrow.optics.Lens
import kotlinx.collections.immutable.toPersistentList

/**
 * Moves the entries whose uri matches the request into [ref] and keeps the rest in the config.
 */
internal class CacheEntryFilter(private val cacheFiles: ImageCacheFiles, private val request: ByUri, private val ref: Ref.ObjectRef<ItemList<ImageCacheEntry>>) : (ImageCacheConfig?) -> ImageCacheConfig {
    override fun invoke(config: ImageCacheConfig?): ImageCacheConfig {
        // A missing config counts as empty, so no entry matches and the ref ends up holding an
        // empty list.
        val current = config ?: ImageCacheConfig()
        val lens = Lens(get = FilesGetter, set = FilesSetter)
        // The lens reads the files, runs this block on them and stores its result. For example,
        // entries a (uri x) and b (uri y) with request uri x leave b in the config and put a in
        // the ref.
        return lens.modify(current) { files ->
            val matches = mutableListOf<ImageCacheEntry>()
            val remaining = mutableListOf<ImageCacheEntry>()
            files.forEach { file ->
                if (file.uri == request.uri) {
                    matches.add(file)
                } else {
                    remaining.add(file)
                }
            }
            ref.element = matches.toPersistentList()
            remaining.toPersistentList()
        }
    }
}

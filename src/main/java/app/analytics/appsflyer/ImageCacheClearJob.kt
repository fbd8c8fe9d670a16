/*
 * Deletes image cache entries that no template or reel still refers to, as a startup initializer.
 * It lists every cache entry on the cache's dispatcher, then builds the template and reel uri sets
 * concurrently, passing this job to both loaders, and joins them. Each entry outside that set is
 * then discarded by id, one at a time, on the same dispatcher.
 */
package app.analytics.appsflyer

import app.files.image.ById
import app.files.image.ImageCacheEntry
import app.imagecache.ImageCacheFiles
import app.initialization.Initializer
import app.logging.Logger2
import app.reels6.StorageRouter
import app.templates.CompositeRepository
import app.datatypes.Uri2
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ImageCacheClearJob(
    private val imageCache: ImageCacheFiles,
    internal val reelRepository: StorageRouter,
    internal val templatesRepository: CompositeRepository,
) : Initializer("ImageCacheClear") {
    override fun getPriority(): Int = -1

    override suspend fun run() {
        coroutineScope {
            Logger2.log(2, "Started", "ImageCacheClear")

            val allCacheFiles = withContext(imageCache.dispatcher) {
                imageCache.fetchAllValuesCoroutine()
            }

            val templateUrisAsync = async { TemplateMapLoader(this@ImageCacheClearJob) }
            val reelUrisAsync = async { PreviewTemplatesMapper(this@ImageCacheClearJob) }

            // The set joins the asset uris of every template's layers with every persistent reel's
            // frame uris. If both are empty, every cache entry counts as unused.
            val usedUris = (templateUrisAsync.await() + reelUrisAsync.await()).toPersistentSet()

            Logger2.log(2, "Total uris: ${usedUris.size}", "ImageCacheClear")

            // Cache entries whose uri is no longer referenced anywhere
            val files = mutableListOf<ImageCacheEntry>()
            for (item in allCacheFiles) {
                // Matching wraps the entry's raw uri in Uri2 and relies on Uri2 equality; for
                // example, 10 entries with 3 referenced leave 7 to remove.
                if (!usedUris.contains(Uri2(item.uri))) files.add(item)
            }

            Logger2.log(2, "To remove uris: ${files.size}", "ImageCacheClear")

            // Removal is sequential; a failing discard throws out of coroutineScope, stops the
            // remaining removals and skips the final log.
            for (item in files) {
                val id = ById(item.id)
                withContext(imageCache.dispatcher) {
                    imageCache.discardCoroutine(id)
                }
            }
            Logger2.log(2, "Removed ${files.size} files", "ImageCacheClear")
        }
    }
}

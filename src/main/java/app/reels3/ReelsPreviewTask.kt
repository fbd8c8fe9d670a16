/*
 * Prefetches preview images for reel templates. run gets the templates from one repository and
 * asks a second source to turn them into preview entries. For each entry it enqueues one Coil
 * request with memory, disk and network caching enabled, using the entry's value as the data and
 * as both cache keys. It suspends until every enqueued job has finished.
 */
package app.reels3

import app.flow12.ReelTemplateSource
import app.initialization.Initializer
import app.itemsource.ReelTemplateRepository
import app.itemsource.Small as ReelTemplatesRequest
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import com.landetia.android.app.AppCore
import kotlinx.coroutines.awaitAll

class ReelsPreviewTask(
    val context: AppCore,
    val reelTemplateRepository: ReelTemplateRepository,
    val reelsPreviewRepository: ReelTemplateSource,
) : Initializer("ReelsPreview") {

    override suspend fun run() {
        val imageLoader = context.imageLoader
        val templates = reelTemplateRepository.getReelTemplates()
        reelsPreviewRepository.loadTemplates(ReelTemplatesRequest(templates))
            .map { entry ->
                val request = ImageRequestBuilder(context).apply {
                    data(entry.value.value)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    // Memory and disk entries share the preview's uri as key, so later requests
                    // using that key find this entry.
                    memoryCacheKey(entry.value.value)
                    diskCachePolicy(CachePolicy.ENABLED)
                    diskCacheKey(entry.value.value)
                    networkCachePolicy(CachePolicy.ENABLED)
                }.build()
                // Only the job is kept here, so all requests are enqueued and run side by side
                // before awaitAll waits on them together.
                imageLoader.enqueue(request).job
            }
            .awaitAll()
    }
}

package app.reels3

import app.flow12.ReelTemplateSource
import app.imagedefaults.applyDefaults
import app.imagerequest.ImageRequestBuilder
import app.images.getImageLoader
import app.initialization.Initializer
import app.itemsource.ReelTemplateRepository
import app.itemsource.ReelTemplatesRequest
import com.landetia.android.app.AppCore
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ReelsPreviewTask(
    val context: AppCore,
    val reelTemplateRepository: ReelTemplateRepository,
    val reelsPreviewRepository: ReelTemplateSource,
) : Initializer("ReelsPreview") {

    /**
     * Prefetches every template preview into the image loader's caches, and returns only when all
     * loads are done, because awaitAll waits on each one.
     */
    override suspend fun run() {
        val imageLoader = context.getImageLoader()
        val templates = reelTemplateRepository.getReelTemplates()
        reelsPreviewRepository.loadTemplates(ReelTemplatesRequest(templates))
            .map { entry ->
                val request = ImageRequestBuilder(context).apply {
                    data = entry
                    applyDefaults()
                    memoryCachePolicy = 1
                    // Memory and disk entries share the template's cacheKey, so later requests
                    // using that key find this entry.
                    memoryCacheKey = entry.value.cacheKey
                    diskCachePolicy = 1
                    diskCacheKey(entry.value.cacheKey)
                    networkCachePolicy = 1
                }.build()
                // Loads run in parallel in the loader's own scope, and awaitAll rethrows the first
                // failure.
                imageLoader.scope.async { imageLoader.execute(request) }
            }
            .awaitAll()
    }
}

package app.sync4

import app.analytics.appsflyer.TemplateMapLoader
import app.cutout.cache.CutoutCacheRepository
import kotlinx.coroutines.CoroutineScope
import app.templates.CompositeRepository

class PendingIdsSubmitter(private val source: CompositeRepository, private val submitter: CutoutCacheRepository) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Kept are the cutouts of the photos that the templates' layers name (a photo layer names
        // its original and its cutout); duplicate uris collapse in the set.
        submitter.removeStaleEntries(keep = TemplateMapLoader(source).toSet())
    }
}

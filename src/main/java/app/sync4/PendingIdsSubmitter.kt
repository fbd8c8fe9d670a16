package app.sync4

import app.cutout.cache.CutoutCacheRepository
import kotlinx.coroutines.CoroutineScope
import app.templates.CompositeRepository

class PendingIdsSubmitter(private val source: CompositeRepository, private val submitter: CutoutCacheRepository) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Valid ids are the server ids of every category's cutout; duplicate ids collapse in the
        // set.
        submitter.removeStaleEntries(validIds = source.fetchCategories().values.asSequence().map { it.cutout }.map { it.getServerId() }.toSet())
    }
}

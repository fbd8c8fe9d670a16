/*
 * Starts PendingIdsSubmitter in a new coroutine of the given scope and returns at once. Pruning of
 * stale cutout cache entries then runs in the background.
 */
package app.sync4

import app.cutout.cache.CutoutCacheRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.templates.CompositeRepository

class PendingIdsLauncher(private val scope: CoroutineScope, private val source: CompositeRepository, private val submitter: CutoutCacheRepository) {

    suspend operator fun invoke() {
        scope.launch { PendingIdsSubmitter(source = source, submitter = submitter).invoke(this) }
    }
}

/*
 * Runs as a suspendable action that calls setLoadingAfterDelay with the stored
 * DelayedVisibilityController and ignores the scope argument.
 */
package app.ui2

import app.support.setLoadingAfterDelay
import app.ui4.DelayedVisibilityController
import kotlinx.coroutines.CoroutineScope

class RefreshAction(
    private val repository: DelayedVisibilityController,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        setLoadingAfterDelay(repository)
    }
}

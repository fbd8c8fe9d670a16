/*
 * Coroutine body that calls the owner's showAfterDelay and ignores its scope argument.
 */
package app.ui4

import kotlinx.coroutines.CoroutineScope

class LoadSuspendLambda(val owner: DelayedVisibilityController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.showAfterDelay()
    }
}

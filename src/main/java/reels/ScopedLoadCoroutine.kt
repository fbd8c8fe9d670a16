/*
 * Wraps launchJobsCoroutine in coroutineScope, so this suspends until all children launched there
 * finish.
 */
package reels

import handlers.HandlerScope
import kotlinx.coroutines.coroutineScope

internal suspend fun scopedLoadCoroutine(state: ReelMarker, handler: HandlerScope) {
    coroutineScope {
        launchJobsCoroutine(state, handler)
    }
}

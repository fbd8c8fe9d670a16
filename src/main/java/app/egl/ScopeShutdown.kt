/*
 * Shuts down by cancelling the wrapped coroutine scope and all of its children.
 */
package app.egl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ScopeShutdown(private val scope: CoroutineScope) {
    fun shutdown() {
        scope.cancel()
    }
}

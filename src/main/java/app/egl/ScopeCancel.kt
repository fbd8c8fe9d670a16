/*
 * Cancels the wrapped coroutine scope, which also cancels its running children.
 */
package app.egl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ScopeCancel(private val scope: CoroutineScope) {
    fun cancel() { scope.cancel() }
}

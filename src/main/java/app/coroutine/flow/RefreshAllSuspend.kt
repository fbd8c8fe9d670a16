/*
 * Runs one pending action through TimeoutUtil.runWithTimeout within a scope.
 */
package app.coroutine.flow

import kotlinx.coroutines.CoroutineScope

internal class RefreshAllSuspend(private val action: suspend () -> Unit) {
    suspend operator fun CoroutineScope.invoke() {
        TimeoutUtil.runWithTimeout(action)
    }
}

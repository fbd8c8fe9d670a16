/*
 * Suspends until the blink loop for the given blink state, run in a child coroutine scope,
 * completes.
 */
package app.stories

import cursor.BlinkLoop
import cursor.BlinkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScopeRunner(
    val repository: BlinkState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        coroutineScope(BlinkLoop(repository, null))
    }
}

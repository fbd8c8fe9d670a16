/*
 * Wraps a session runner and an exit case, and on each run forwards both with the caller's scope
 * to runLoop.
 */
package app.sessionflow

import kotlinx.coroutines.CoroutineScope

class AcquireLoop<R : Any>(
    private val state: SessionRunner<R>,
    private val acquire: arrow.fx.coroutines.ExitCase,
) {
    suspend fun run(
        scope: CoroutineScope,
    ) {
        state.runLoop(
            scope = scope,
            acquire = acquire,
        )
    }
}

/*
 * Holds a suspending GuardedResource block and runs it unchanged when invoked with a value.
 */
package app.coroutine2

import app.sessionflow.GuardedResource

internal class BlockContinuation(
    private val block: suspend (GuardedResource) -> Unit,
) {
    suspend operator fun invoke(scopeValue: GuardedResource) {
        block(scopeValue)
    }
}

/*
 * Suspends until whoever handles the AwaitEffect resumes its continuation, then returns that
 * value.
 */
package app.editor

import app.editor5.AwaitEffect
import app.editor5.EffectDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EffectDispatcher.awaitContinuation(): Any? = suspendCancellableCoroutine { cont ->
    invoke(
        AwaitEffect(cont),
    )
}

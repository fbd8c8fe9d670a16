/*
 * Suspends while the dispatcher handles a LoadImage built from the three strings and the
 * continuation, then returns whatever value resumes it.
 */
package app.editor

import app.editor5.EffectDispatcher
import app.editor5.LoadImage
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EffectDispatcher.stringCallbackContinuation(text: String, font: String, colorWidgets: String): Any? = suspendCancellableCoroutine { cont ->
    invoke(
        LoadImage(text, font, colorWidgets, cont),
    )
}

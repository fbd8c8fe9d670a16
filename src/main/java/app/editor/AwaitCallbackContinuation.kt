/*
 * Suspends until the continuation handed over inside LoadUnsplashPhotos is resumed, then returns
 * that value.
 */
package app.editor

import app.editor5.EffectDispatcher
import app.editor5.LoadUnsplashPhotos
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EffectDispatcher.awaitCallbackContinuation(): Any? = suspendCancellableCoroutine { cont ->
    invoke(
        LoadUnsplashPhotos(cont),
    )
}

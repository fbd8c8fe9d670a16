/*
 * Calls the host's q every 100 milliseconds until the coroutine is cancelled; returns immediately
 * when disabled.
 */
package app.editor5

import E0.a0_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun previewPollLoop(enabled: Boolean, host: a0_2) {
    if (!enabled) return

    while (coroutineContext.isActive) {
        host.q()
        delay(100L)
    }
}

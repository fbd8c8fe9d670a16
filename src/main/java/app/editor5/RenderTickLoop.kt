/*
 * Requests a render every 100 milliseconds until the calling coroutine's scope is cancelled.
 */
package app.editor5

import app.render.EventChannel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.renderTickLoop(renderControl: EventChannel) {
    val intervalMs = 100.milliseconds
    // Cancellation also makes delay throw, so the loop ends either way.
    while (isActive) {
        renderControl.requestRender()
        delay(intervalMs)
    }
}

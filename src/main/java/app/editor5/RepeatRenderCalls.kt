/*
 * Requests three renders, each followed by the delay; with a 50 ms interval the call takes about
 * 150 ms.
 */
package app.editor5

import kotlin.time.Duration
import kotlinx.coroutines.delay

suspend fun repeatRenderCalls(
    source: EditCommand,
    interval: Duration,
) {
    repeat(3) {
        (source as RunRendererLoadingAction).control.requestRender()
        delay(interval)
    }
}

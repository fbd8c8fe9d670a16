/*
 * Waits 300 milliseconds, then sends the CTA update into the given sink.
 */
package app.ui

import kotlinx.coroutines.delay
import app.reel.sink.Sink

suspend fun BannerDelayCoroutine(
    events: Sink,
) {
    delay(300)
    events.invoke(CTA)
}

/*
 * Event carrying a BackgroundContent update and a callback; every instance reports the one
 * companion ClassTag as its queue.
 */
package app.event2

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import app.media13.BackgroundContent

data class UpdateBackgroundEvent(
    val update: BackgroundContent,
    val onConsumed: (Any?) -> Any?
) : EventSource {

    override val queue: AppScope get() = descriptor

    companion object {

        val descriptor = ClassTag(UpdateBackgroundEvent::class.java)
    }
}

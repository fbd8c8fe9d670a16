/*
 * Event holding only an onConsumed callback, queued under one ClassTag shared by every instance.
 */
package app.text

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

data class DeleteTextEvent(
    val onConsumed: (Any?) -> Unit,

    ) : EventSource {

    companion object {
        val typeKey = ClassTag(DeleteTextEvent::class.java)
    }

    override val queue: AppScope get() = typeKey
}

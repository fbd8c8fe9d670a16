/*
 * Event carrying a TextMedia and an onConsumed callback that returns a value, queued under one
 * ClassTag shared by every instance.
 */
package app.text

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import app.media13.TextMedia

data class NewTextEvent(
    val text: TextMedia,

    val onConsumed: (Any?) -> Any?,

    ) : EventSource {

    companion object {
        val typeKey = ClassTag(NewTextEvent::class.java)
    }

    override val queue: AppScope get() = typeKey
}

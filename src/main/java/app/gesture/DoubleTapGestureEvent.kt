/*
 * Carries a DoubleTap and a callback taking a nullable UUID; every instance returns the one shared
 * ClassTag as its queue.
 */
package app.gesture

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import java.util.UUID

internal data class DoubleTapGestureEvent(val doubleTap: DoubleTap, val onConsumed: (UUID?) -> Unit) :
    EventSource {
    override val queue: AppScope get() = key

    companion object {
        val key = ClassTag(DoubleTapGestureEvent::class.java)
    }
}

/*
 * Carries a LaunchDispatcher as an event; every instance returns the same class-wide ClassTag as
 * its queue.
 */
package app.gesture

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import app.layers.LaunchDispatcher

internal class CoverTapGestureEvent(val onCoverTap: LaunchDispatcher) : EventSource {
    override val queue: AppScope get() = key

    companion object {
        val key = ClassTag(CoverTapGestureEvent::class.java)
    }
}

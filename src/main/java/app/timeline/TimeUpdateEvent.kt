package app.timeline

import app.event.base.EventSource
import app.event.key.ClassTag

/** An event on the time system's update queue (SystemDispatch kind 7). */
class TimeUpdateEvent : EventSource {
    override val queue get() = TYPE

    companion object {
        @JvmField
        val TYPE = ClassTag(TimeUpdateEvent::class.java)
    }
}

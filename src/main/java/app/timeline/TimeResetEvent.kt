package app.timeline

import app.event.base.EventSource
import app.event.key.ClassTag

/** Asks the time system (SystemDispatch kind 8) to restart the world's Time from now, on the real clock. */
class TimeResetEvent : EventSource {
    override val queue get() = TYPE

    companion object {
        @JvmField
        val TYPE = ClassTag(TimeResetEvent::class.java)
    }
}

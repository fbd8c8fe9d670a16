/*
 * Event carrying a new background color and a completion callback; its queue is the class-tagged
 * LOG defined in the companion object.
 */
package app.removebg

import app.callback2.ResumeCallback
import app.datatypes.Color2
import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

data class RemoveBgChangeBackgroundEvent(
    val color: Color2,
    val onComplete: ResumeCallback
) : EventSource {
    override val queue: AppScope = LOG

    companion object {
        @JvmField
        val LOG = ClassTag(RemoveBgChangeBackgroundEvent::class.java)
    }
}

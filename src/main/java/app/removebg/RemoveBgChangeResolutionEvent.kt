/*
 * Event carrying a new output resolution and a completion callback; its queue is the class-tagged
 * LOG from the companion object.
 */
package app.removebg

import app.callback2.ResumeCallback
import app.datatypes.Resolution
import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

data class RemoveBgChangeResolutionEvent(
    val resolution: Resolution,
    val onComplete: ResumeCallback
) : EventSource {
    override val queue: AppScope = LOG

    companion object {
        @JvmField
        val LOG = ClassTag(RemoveBgChangeResolutionEvent::class.java)
    }
}

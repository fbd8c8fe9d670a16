/*
 * Event pairing a closed time range with an optional duration and a DispatchTask callback. Its
 * queue is the single class-wide key shared by all instances.
 */
package app.playback.events

import app.event.base.EventSource
import app.filter3.DispatchTask
import app.range.TimeClosedRange
import app.text.TypeToken
import kotlin.time.Duration

class RangeEvent(

    val range: TimeClosedRange,
    val duration: Duration?,
    val onConsumed: DispatchTask,
) : EventSource {

    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(RangeEvent::class.java)
    }
}

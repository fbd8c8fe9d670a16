/*
 * Adapts a DualQueue to the event interfaces: incoming events are written to the first queue,
 * while iteration and the emptiness check cover both queues.
 */
package app.events3

import app.collections.Cursor2
import app.collections.ValueIterator
import app.event.base.EventListener
import app.event.base.EventQueue
import app.event.base.EventSource

class EventChannel(
    val queues: DualQueue
) : EventQueue, EventListener {

    override fun getIterator(): Iterator<EventSource?> =
        Cursor2(queues)

    override fun onEvent(event: EventSource) {
        // A false result from offer is treated as a broken invariant and throws
        // IllegalStateException.
        check(queues.firstQueue().offer(event)) { "Protocol corrupted" }
    }

    override fun isEmpty(): Boolean =
        queues.lastQueue().isEmpty() && queues.firstQueue().isEmpty()

    // Walks the last queue first, then the first queue
    override fun iterator(): Iterator<EventSource?> =
        ValueIterator(
            sequenceOf(
                queues.lastQueue().asSequence(),
                queues.firstQueue().asSequence()
            )
                .flatten()
        )
}

/*
 * Holds two concurrent queues in a deque; firstQueue and lastQueue return its head and tail, which
 * are the two distinct queues while the deque is unchanged.
 */
package app.events3

import app.event.base.EventSource
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue

class DualQueue {

    val queues =
        ConcurrentLinkedDeque(
            (0 until 2).map {
                ConcurrentLinkedQueue<EventSource?>()
            })

    fun firstQueue(): ConcurrentLinkedQueue<EventSource?> =
        queues.first

    fun lastQueue(): ConcurrentLinkedQueue<EventSource?> =
        queues.last
}

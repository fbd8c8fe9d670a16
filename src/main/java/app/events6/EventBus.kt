/*
 * Wraps a MutableSharedFlow of arbitrary events: publish emits into it, and collectors read the
 * read-only events view, with emit suspending whenever the buffer is full.
 */
package app.events6

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus(replay: Int = 0, extraBufferCapacity: Int = 0) {

    val mutableEvents = MutableSharedFlow<Any>(
        replay = replay,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val events = mutableEvents.asSharedFlow()

    suspend fun publish(event: Any) {
        mutableEvents.emit(event)
    }
}

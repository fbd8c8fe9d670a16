/*
 * Forwards each value downstream and then suspends for a fixed time, which paces the emitter after
 * every value.
 */
package app.flow4

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

class DelayingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val delayDuration: Duration,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value)
        delay(delayDuration)
    }
}

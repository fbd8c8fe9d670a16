/*
 * Builds a flow-builder block that re-emits the receiver flow, pausing after each value.
 */
package app.flow4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

fun <T> Flow<T>.delayedCollect(delayDuration: Duration): suspend FlowCollector<T>.() -> Unit =
    {
        this@delayedCollect.collect(DelayingCollector(this, delayDuration))
    }

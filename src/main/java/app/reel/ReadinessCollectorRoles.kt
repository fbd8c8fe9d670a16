package app.reel

import kotlinx.coroutines.flow.FlowCollector
import app.update2.UpdateReady

// ReadinessCollector's kinds other than 0, moved here verbatim: app.update2.UpdateReady is held nowhere, and
// nothing builds these kinds yet. They go back when it stands. This file stays on the left-out list.
class ReadinessCollectorRoles(val kind: Int) {
    suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable?) {
        when (kind) {
            else -> p1.emit(UpdateReady.Ready)
        }
    }
}

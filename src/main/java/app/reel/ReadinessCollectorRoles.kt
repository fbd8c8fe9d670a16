package app.reel

import kotlinx.coroutines.flow.FlowCollector
import app.update2.UpdateReady

// ReadinessCollector's kinds other than 0, which nothing builds. Not built: they wait on
// app.update2.UpdateReady, which no file defines.
class ReadinessCollectorRoles(val kind: Int) {
    suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable?) {
        when (kind) {
            else -> p1.emit(UpdateReady.Ready)
        }
    }
}

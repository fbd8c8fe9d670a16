package app.reel

import kotlinx.coroutines.flow.FlowCollector

class ReadinessCollector(
    val kind: Int
) {
    /**
     * The error is ignored, so any failure becomes a ready signal.
     */
    suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable?) {
        when (kind) {
            0    -> p1.emit(true)
            // The other kinds (UpdateReady, which no file defines) wait in ReadinessCollectorRoles.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/*
 * Builds a new SessionRunner for the given resource, scope and capacity with fresh state. Both
 * flags start false and the waiter count starts at 0u. The waiters, exported release and release
 * deadline each get a newly created empty TMVar on every call.
 */
package app.sessionflow

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

open class LeaseAcquirer<R : Any> {
    suspend fun acquireLease(
        resource: arrow.fx.coroutines.Resource<Any?>,
        scope: CoroutineScope,
        capacity: Duration,
    ): SessionRunner<R> {
        return SessionRunner(
            resource = resource,
            scope = scope,
            capacity = capacity,
            isReleaseActive = t4.f_2(
                false,
            ),
            pendingWaiterCount = t4.f_2(
                0u,
            ),
            waiters = arrow.fx.stm.TMVar.empty(),
            exportRelease = arrow.fx.stm.TMVar.empty(),
            releaseWaitStartedAt = arrow.fx.stm.TMVar.empty(),
            isCancellationSignalled = t4.f_2(
                false,
            ),
        )
    }
}

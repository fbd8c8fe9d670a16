package app.sessionflow

import app.ui.DispatchingLambda
import app.util3.LazyFactory
import arrow.fx.coroutines.allocate
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import util2.DefaultHolder
import kotlin.time.Duration

class SessionRunner<R : Any>(
    val resource: arrow.fx.coroutines.Resource<Any?>,
    val scope: CoroutineScope,
    val capacity: Duration,
    val isReleaseActive: t4.f_2<Boolean>,
    val pendingWaiterCount: t4.f_2<UInt>,
    val waiters: t4.e_2<Any?>,
    val exportRelease: t4.e_2<Any?>,
    val releaseWaitStartedAt: t4.e_2<Instant>,
    val isCancellationSignalled: t4.f_2<Boolean>
) {

    val clockSource2: Clock = DefaultHolder.defaultHandler

    init {
        // The launch happens during construction, after clockSource2 is set but before request is
        // assigned.
        scope.launch { AwaitCancellation(this@SessionRunner).run() }
    }

    val request = lazy(LazyFactory(this, 6))

    /**
     * The final query runs whether or not the first one reported ready, and its result is what
     * this returns.
     */
    suspend fun runSession(): Any? {
        val ready = u4.f_2(AtomicStep(this, 0)).a() as Boolean
        if (ready) {
            // Loading only happens when the first query returned true.
            val (first, handler) = resource.allocate()
            u4.f_2(DispatchingLambda(this, first, handler, 25)).a()
        }
        return u4.f_2(AtomicStep(this, 1)).a()
    }

    /**
     * A ReleaseNow runs inline, so this suspends until its block finishes.
     */
    suspend fun dispatchAction(context: arrow.fx.coroutines.ExitCase) {
        when (val action = u4.f_2(AtomicStep(this, 2)).a() as ReleaseStartAction) {
            ReleaseSkip -> return
            is ReleaseNow -> action.release(context)
            // Deferred actions run on the runner's own scope.
            ReleaseStart -> scope.launch { AcquireLoop(this@SessionRunner, context).run(this) }
        }
    }

    suspend fun runLoop(scope: CoroutineScope, acquire: arrow.fx.coroutines.ExitCase) {
        // Waits the queried delay and re-checks until an action other than a deferred one comes up.
        while (scope.isActive) {
            // A null delay ends the loop before any waiting.
            val wait = u4.f_2(AtomicStep(this, 3)).a() as Duration? ?: return
            delay(wait)
            when (val action = u4.f_2(AtomicStep(this, 4)).a() as ReleaseStartAction) {
                ReleaseSkip -> return
                ReleaseStart -> continue
                is ReleaseNow -> {
                    action.release(acquire)
                    return
                }
            }
        }
    }

    companion object : LeaseAcquirer<Any>()
}

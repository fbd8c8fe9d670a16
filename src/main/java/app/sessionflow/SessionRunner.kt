package app.sessionflow

import app.atomic.AtomicCall
import app.clock.Clock2
import app.session.SessionContext
import app.session.SessionData
import app.store2.Ref
import app.store2.StoreStateFlow
import app.ui.DispatchingLambda
import app.util3.LazyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util2.DefaultHolder
import kotlin.time.Duration

class SessionRunner(
    val data: SessionData,
    val scope: CoroutineScope,
    val timeoutMs: Long,
    val shouldRetry: Ref,
    val canAttempt: Ref,
    val connect: StoreStateFlow,
    val onConnected: StoreStateFlow,
    val onProgress: StoreStateFlow,
    val isComplete: Ref
) {

    val dispatcher: Clock2 = DefaultHolder.defaultHandler

    init {
        // The launch happens during construction, after dispatcher is set but before deferred is
        // assigned.
        scope.launch(block = StartupTask(this, null))
    }

    val deferred = lazy(LazyFactory(this, 6))

    /**
     * The final query runs whether or not the first one reported ready, and its result is what
     * this returns.
     */
    suspend fun runSession(): Any? {
        val ready = AtomicCall(SessionQuery(this, 0)).execute() as Boolean
        if (ready) {
            // Loading only happens when the first query returned true.
            val (first, handler) = data.load()
            AtomicCall(DispatchingLambda(this, first, handler, 25)).execute()
        }
        return AtomicCall(SessionQuery(this, 1)).execute()
    }

    /**
     * A RunAction runs inline, so this suspends until its block finishes.
     */
    suspend fun SessionRunner.dispatchAction(context: SessionContext) {
        when (val action = AtomicCall(SessionQuery(this, 2)).execute() as SessionAction) {
            NoAction -> return
            is RunAction -> action.block(context)
            // Deferred actions run on the runner's own scope.
            DeferredAction -> scope.launch(block = ActionTask(this, context, null))
        }
    }

    suspend fun CoroutineScope.runActionLoop(context: SessionContext) {
        // Waits the queried delay and re-checks until an action other than a deferred one comes up.
        while (isActive) {
            // A null delay ends the loop before any waiting.
            val wait = AtomicCall(SessionQuery(this@SessionRunner, 3)).execute() as Duration? ?: return
            delay(wait)
            when (val action = AtomicCall(SessionQuery(this@SessionRunner, 4)).execute() as SessionAction) {
                NoAction -> return
                DeferredAction -> continue
                is RunAction -> {
                    action.block(context)
                    return
                }
            }
        }
    }

    companion object
}

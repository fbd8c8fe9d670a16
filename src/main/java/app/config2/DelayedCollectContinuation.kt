package app.config2

import app.coroutines5.LambdaContinuation
import app.store.Emitter
import app.util3.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.DelayKt

internal class DelayedCollectContinuation(arity: Int, completion: Continuation<*>?) :
    LambdaContinuation(arity, completion), Function2<Any?, Any?, Any?> {
    private var collector: Any? = null
    private var label = 0

    /**
     * Arity 2 with no completion; real runs come from create with a completion.
     */
    constructor() : this(2, null)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = DelayedCollectContinuation(2, completion)
        cont.collector = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as DelayedCollectContinuation).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val flow: Emitter
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                flow = collector as Emitter
                val value = PermissionDefaults.delayDuration
                // Kept in the field across the suspension so branch 1 can read the emitter back.
                this.collector = flow
                this.label = 1
                // Waits PermissionDefaults.delayDuration before emitting.
                if (DelayKt.delay_VtjQ1oo(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                flow = collector as Emitter
                ResultUtils.throwOnFailure(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both branches reach this line only after the delay completes. A failed resume throws
        // first, so EffectDismiss is not emitted.
        flow.invoke(EffectDismiss)
        return Unit
    }
}

package app.config2

import app.coroutines5.LambdaContinuation
import app.util3.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.DelayKt

internal class ConfigCheckContinuation(
    completion: Continuation<*>?,
    val viewModel: AppConfigViewModel
) :
    LambdaContinuation(2, completion), Function2<Any?, Any?, Any?> {
    private var collector: Any? = null
    private var label = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ConfigCheckContinuation(completion, viewModel)
        cont.collector = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConfigCheckContinuation).invokeSuspend(
            Unit
        )
    }

    /**
     * Steps: label 0 waits 500 ms, label 2 receives the loaded Boolean, and label 3 finishes after
     * dispatching ByteBufferResource.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val d = viewModel
        var value: Any? = result
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(value)
                this.label = 1
                if (DelayKt.delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            // After the delay, falls through to the load below the when.
            1 -> ResultUtils.throwOnFailure(value)
            2 -> {
                ResultUtils.throwOnFailure(value)
                // Resumed value is the Boolean returned by appConfigRepository.load.
                value = value as Boolean
                this.label = 3
                if (d.dispatch(ByteBufferResource(value), this as Continuation<Unit>) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }

            3 -> {
                ResultUtils.throwOnFailure(value)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Set before the load, so a suspended load resumes into branch 2 with its result.
        this.label = 2
        value = d.appConfigRepository.load(this)
        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        value = value as Boolean
        this.label = 3
        // Same dispatch as branch 2, used when the load returned without suspending.
        if (d.dispatch(ByteBufferResource(value), this as Continuation<Unit>) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}

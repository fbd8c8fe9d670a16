/*
 * Drives a suspend lambda over an InputScope as a state machine. invoke makes a new copy holding
 * the scope. Its first step hands GestureHandlers.handle a PositionToValue built from the captured
 * block, source, retries and interval. A resume after that only rethrows a failed result.
 */
package app.pipeline

import app.coroutines5.LambdaContinuation
import app.gesture.GestureHandlers
import app.input.InputScope
import compose.DensityScope
import app.util3.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

internal class ProcessingContinuation(
    private val block: Function1<*, *>, private val source: DensityScope, private val retries: Int, private val intervalMillis: Long, completion: Continuation<*>?,
) : LambdaContinuation(2, completion), Function2<Any?, Any?, Any?> {
    private var scope: Any? = null
    private var label = 0
    /**
     * Copies the captured values into a new instance, so each call starts at label 0 with its own
     * scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ProcessingContinuation(block, source, retries, intervalMillis, completion)
        cont.scope = value
        return cont
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ProcessingContinuation).invokeSuspend(Unit)
    }
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val value = scope as InputScope
                val handler = PositionToValue(block, source, retries, intervalMillis)
                // Set before the call, so a resume after suspension lands in state 1 rather than
                // running handle again.
                label = 1
                // Runs the handler on the input scope; arguments not given use their defaults (mask 7)
                if (GestureHandlers.handle(value, null, handler, this, 7) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

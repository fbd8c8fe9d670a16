package app.config2

import app.coroutines5.LambdaContinuation
import app.util3.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2

/**
 * Dispatches ConfigWrapper to the view model once per invocation.
 */
internal class ConfigSetContinuation : LambdaContinuation, Function2<Any?, Any?, Any?> {

    private var collector: Any? = null

    val viewModel: AppConfigViewModel

    private var label = 0

    constructor(completion: Continuation<*>?, viewModel: AppConfigViewModel) : super(2, completion) {
        this.viewModel = viewModel
    }

    /**
     * A fresh continuation per call keeps label at 0 for each run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ConfigSetContinuation(completion, viewModel)
        cont.collector = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConfigSetContinuation).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val d = viewModel
                val value = ConfigWrapper
                // Set before dispatch so a suspended dispatch resumes into branch 1, which
                // rethrows any failure.
                this.label = 1
                if (d.dispatch(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

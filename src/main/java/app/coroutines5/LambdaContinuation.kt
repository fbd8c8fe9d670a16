package app.coroutines5

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaContinuation(override val arity: Int, completion: Continuation<Any?>?) : ContextContinuation<Any?>(completion),
    FunctionBase<Any?> {

    /**
     * Only an instance without completion renders as a lambda signature; others use the inherited
     * form.
     */
    override fun toString(): String = if (completion == null) Reflection.renderLambdaToString(this) else super.toString()

}

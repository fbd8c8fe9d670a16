/*
 * A one-argument function whose result depends on `kind`: kinds 0 and 1 return Unit, and any other
 * kind passes the argument to `StringFormat.reject` and then throws NullPointerException.
 */
package app.format

import kotlin.jvm.internal.Lambda

class ConstantLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> {
                StringFormat.reject(p1)
                throw NullPointerException()
            }
        }

    companion object {
        /**
         * These are shared instances, and both of them return Unit for any argument.
         */
        val ignored = ConstantLambda(1, 0)
        val applied = ConstantLambda(1, 1)
    }
}

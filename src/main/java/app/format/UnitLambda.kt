/*
 * A one-argument function that returns Unit for kind 0. Any other kind passes the argument to
 * `StringFormat.reject` and then throws NullPointerException. `Default` is a shared kind 0
 * instance.
 */
package app.format

import kotlin.jvm.internal.Lambda

class UnitLambda private constructor(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    constructor(arity: Int) : this(arity, 0)

    /**
     * Both floats are discarded, and this constructor always builds kind 1 with arity 1.
     */
    constructor(first: Float, second: Float) : this(1, 1)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> Unit
            else -> {
                StringFormat.reject(p1)
                throw NullPointerException()
            }
        }

    companion object {
        val Default: UnitLambda = UnitLambda(1)
    }
}

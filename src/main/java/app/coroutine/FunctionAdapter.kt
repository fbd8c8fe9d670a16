/*
 * Exposes an ActionHandler as a java.util.function.Function by forwarding apply to invoke.
 */
package app.coroutine

import java.util.function.Function

class FunctionAdapter<T>(
    val function: ActionHandler
) : Function<T, Any?> {
    override fun apply(t: T): Any? {
        return function.invoke(t)
    }
}

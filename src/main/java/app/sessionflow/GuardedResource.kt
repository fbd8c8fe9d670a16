package app.sessionflow

import arrow.core.Either

/**
 * Resource scope that forwards every resource operation to [resource] and every
 * raise operation to [raise]. The resource side is plain delegation: no raise handling is added,
 * so anything [resource] throws passes through unchanged. (The served ResourceScope and Raise
 * both have a suspend `bind` of the same JVM form, so one class can implement only the first.)
 */
class GuardedResource(
    val resource: arrow.fx.coroutines.ResourceScope,
    val raise: arrow.core.raise.Raise<Any?>,
) : arrow.fx.coroutines.ResourceScope by resource {

    /**
     * Binds the receiver through [raise], so its failures reach the same raise scope that
     * [raise] uses.
     */
    fun <A> Either<Any?, A>.bind(): A =
        with(raise) { this@bind.bind() }

    fun raise(r: Any?): Nothing {
        raise.raise(r)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package q4

import arrow.core.Either
import arrow.core.raise.DefaultRaise
import arrow.core.raise.raisedOrRethrow
import java.util.concurrent.CancellationException

/**
 * The raise scope of Arrow's inlined either { } builder, under the short name that the
 * compiled-form code gives it: it hands on to the served DefaultRaise (not traced).
 */
class a_2 {
    private val raise = DefaultRaise(false)

    /** complete(): closes the scope. */
    fun a(): Boolean = raise.complete()

    /** raise(error) */
    fun d(error: Any?): Nothing = raise.raise(error)

    /** bind(either): the Right value, or the Left raised in this scope. */
    fun <A> bind(either: Either<Any?, A>): A = with(raise) { either.bind() }

    /** raisedOrRethrow: the error raised in this scope, else the cancellation is rethrown. */
    fun <R> raisedOrRethrow(e: CancellationException): R = e.raisedOrRethrow(raise)
}

package effect2

import arrow.core.Either
import arrow.core.raise.Raise
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The raise scope of one `either { }`-style block written out by hand: [raise] leaves the block by
 * throwing a [RaisedException] that carries the value, the block's catch turns it back into the
 * value with `extractRaisedValue` (app.analytics3), and [release] closes the scope on every exit.
 * arrow-core holds the same machinery as `DefaultRaise`, which Kotlin code outside arrow cannot
 * reach (it is internal); this class implements arrow's public [Raise], so `bind` and the other
 * Raise members come from arrow, and [ResultSink], the scope the EGL create steps cast theirs to.
 */
class Releasable : Raise<Any?>, ResultSink<Any?> {
    private val active = AtomicBoolean(true)

    /** Closes the scope; true the first time. A raise after this is a scope leak and throws. */
    fun complete(): Boolean = active.getAndSet(false)

    fun release(): Boolean = complete()

    override fun raise(r: Any?): Nothing {
        if (!active.get()) {
            throw IllegalStateException("raise or bind was called outside of its scope")
        }
        throw RaisedException(r, this)
    }

    fun fail(r: Any?): Nothing = raise(r)

    /** The Right's value, or the Left's value raised. */
    @JvmName("bindValue")
    fun <A> bind(either: Either<Any?, A>): A = either.fold({ raise(it) }, { it })
}

/** Thrown by [Releasable.raise]; no stack trace is filled, it only carries the value home. */
class RaisedException(val raised: Any?, val raise: Releasable) :
    CancellationException("Raised value; catch it with extractRaisedValue") {
    override fun fillInStackTrace(): Throwable = this
}

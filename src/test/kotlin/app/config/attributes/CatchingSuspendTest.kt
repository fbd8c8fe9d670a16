/*
 * catchingSuspend runs a block with a raise scope and returns Right with the block's value, or
 * Left with what was raised or bound from a Left. Releasable.raise throws a CancellationException,
 * and extractRaisedValue unwraps it only for the scope that threw it. Any other scope, and any
 * plain cancellation, gets the same exception rethrown.
 */
package app.config.attributes

import app.analytics3.extractRaisedValue
import arrow.core.Either
import effect2.Releasable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.CancellationException

class CatchingSuspendTest {
    @Test
    fun raisedValueComesBackAsLeftAndValueAsRight() = runBlocking {
        assertEquals(Either.Right(3), catchingSuspend { it.bind(Either.Right(3)) })
        // The Int type is given explicitly because raise yields no value to infer it from.
        assertEquals(Either.Left("missing"), catchingSuspend<Int> { it.raise("missing") })
        assertEquals(Either.Left("bad"), catchingSuspend { it.bind(Either.Left("bad")) })
    }

    @Test
    fun foreignCancellationAndOtherScopesRaiseAreRethrown() {
        val outer = Releasable()
        val inner = Releasable()
        // raise never returns normally, so the thrown exception is caught and kept.
        val raised = try { outer.raise(1) } catch (e: CancellationException) { e }
        try {
            raised.extractRaisedValue<Int>(inner)
            fail("another scope's raise must pass through")
        } catch (e: CancellationException) {
            assertSame(raised, e)
        }
        // The raising scope gets its value, 1, back.
        assertEquals(1, raised.extractRaisedValue<Int>(outer))
        val plain = CancellationException("job cancelled")
        try { plain.extractRaisedValue<Int>(outer); fail() } catch (e: CancellationException) { assertSame(plain, e) }
    }

    @Test
    fun raiseAfterReleaseIsALeak() {
        val scope = Releasable()
        scope.release()
        // A raise that still left its scope would be a CancellationException, itself an IllegalStateException.
        try { scope.raise("late"); fail() } catch (e: IllegalStateException) { assertFalse(e is CancellationException) }
    }
}

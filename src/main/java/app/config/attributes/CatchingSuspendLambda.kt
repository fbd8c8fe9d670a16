/*
 * Runs a suspend block with a fresh Releasable and returns Right of its result, or Left of the
 * value extracted from a CancellationException. Every path releases first; any other throwable is
 * reported and rethrown.
 */
package app.config.attributes

import app.analytics3.extractRaisedValue
import app.errors.ErrorReporter
import app.functional.Left
import app.functional.Result
import app.functional.Right
import effect2.Releasable
import java.util.concurrent.CancellationException

suspend inline fun <T> catchingSuspend(block: suspend (Releasable) -> T): Result<Any?, T> =
    Releasable().let { releasable ->
        try
        {
            val v = block(releasable)
            releasable.release()
            Right(v)
        }
        catch (e: CancellationException)
        {
            releasable.release()
            Left(e.extractRaisedValue(releasable))
        }
        catch (t: Throwable)
        {
            releasable.release()
            ErrorReporter.report(t)
            throw t
        }
    }

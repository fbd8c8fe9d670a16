package app.analytics3

import effect2.RaisedException
import effect2.Releasable
import java.util.concurrent.CancellationException

/**
 * Inside the catch of a block run with [raise]: the value that [raise] raised, or, when the
 * cancellation was not raised by it (a real cancellation, or another scope's raise), the
 * exception rethrown.
 */
@Suppress("UNCHECKED_CAST")
fun <R> CancellationException.extractRaisedValue(raise: Releasable): R =
    if (this is RaisedException && this.raise === raise) raised as R else throw this

@JvmName("extractRaisedValueOf")
fun <R> extractRaisedValue(e: CancellationException, raise: Releasable): R = e.extractRaisedValue(raise)

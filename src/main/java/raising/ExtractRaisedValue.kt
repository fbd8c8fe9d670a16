package raising

import effect2.Releasable
import java.util.concurrent.CancellationException
import app.analytics3.extractRaisedValue as raisedValueOf

/** The value that [raise] raised, read as it comes; other cancellations are rethrown (app.analytics3). */
fun extractRaisedValue(e: CancellationException, raise: Releasable): Any? = e.raisedValueOf(raise)

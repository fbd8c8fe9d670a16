/*
 * Suspends until the connection's status flow reports ready, then fetches split-test entries and
 * returns the API's Either unchanged, so a caller can retry it.
 */
package splittest

import app.connectivity.ConnectionHandle
import app.network.error.RemoteError
import arrow.core.Either
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import app.network.response.SplitTestEntry

internal class SplitTestFetchLambda(
    private val source: ConnectionHandle,
    private val worker: SplitTestWorker,
    private val splitName: String
) : suspend () -> Either<RemoteError, List<SplitTestEntry>> {
  override suspend fun invoke(): Either<RemoteError, List<SplitTestEntry>> {
    // Waits for the connection's flow to say ready before calling the API
    source.statusFlow.filter { it }.firstOrNull()
    // If the status flow completes without ever emitting true, firstOrNull returns null and the
    // fetch still runs.
    return worker.splitApi.fetchSplitTests(splitName)
  }
}

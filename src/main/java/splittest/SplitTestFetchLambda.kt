package splittest

import connection.ConnectionHandle
import errors.RemoteError
import app.flow2.MappedFlow
import functional.Either
import kotlinx.coroutines.flow.firstOrNull
import app.network.response.SplitTestEntry

/**
 * Every attempt waits again on the status flow; if that flow completes without a value,
 * firstOrNull returns null and the fetch still runs.
 */
internal class SplitTestFetchLambda(
    private val source: ConnectionHandle,
    private val worker: SplitTestWorker,
    private val splitName: String
) : suspend () -> Either<RemoteError, List<SplitTestEntry>> {
  override suspend fun invoke(): Either<RemoteError, List<SplitTestEntry>> {
    // Waits for the first value of the connection's flow before calling the API
    MappedFlow(source.statusFlow, 1).firstOrNull()
    return worker.splitApi.fetchSplitTests(splitName)
  }
}

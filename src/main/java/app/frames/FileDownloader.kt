/*
 * Streams an HTTP GET body into a caller-supplied file stream and returns either a Left error or a
 * Right holding the byte count and URL. Each call executes a prepared request on the shared
 * client, checks the status, then copies the body channel through StreamCopier on the IO
 * dispatcher. Request failures, copy failures and non-success statuses each become a different
 * error type.
 */
package app.frames

import app.errors.ErrorReporter
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.network.http.HttpClientProvider
import app.network.http.withLogging
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result2.Result as DownloadResult
import result2.FileWriteError
import result2.NetworkError
import result2.StatusError

class FileDownloader(httpClientFactory: HttpClientProvider) {
    /**
     * Built once per instance and reused for every download made through it.
     */
    private val client: HttpClient =
        httpClientFactory.withLogging("KtorFileDownloader").createClient { }

    suspend fun download(
        fileUrl: String, stream: FileOutputStream, onProgress: (bytesReceived: Long, contentLength: Long?) -> Any?
    ): Result<DownloadResult> {
        val httpResponse: HttpResponse = try {
            client.prepareRequest {
                url(fileUrl)
                // Ktor passes cumulative bytes received, and contentLength is null when the server
                // sends no length.
                onDownload { bytesSentTotal, contentLength ->
                    onProgress(bytesSentTotal, contentLength)
                }
                method = HttpMethod.Get
            }.execute()
        } catch (e: Throwable) {
            // Any throwable that throwIfFatal lets through becomes a NetworkError instead of
            // propagating.
            ErrorReporter.throwIfFatal(e)
            return Left(NetworkError(e))
        }

        return if (httpResponse.status.isSuccess()) {
            // Errors while reading the channel or writing the stream both end up as FileWriteError
            // here.
            val result = try {
                val channel: ByteReadChannel = httpResponse.bodyAsChannel()
                withContext(Dispatchers.IO) {
                    StreamCopier(stream, channel).copy()
                }
            } catch (e: Throwable) {
                ErrorReporter.throwIfFatal(e)
                Left(FileWriteError(e))
            }
            when (result) {
                is Right -> Right(DownloadResult(bytes = result.value, url = fileUrl))
                is Left -> Left(result.value)
            }
        } else {
            Left(
                StatusError(
                    code = httpResponse.status.value,
                    description = httpResponse.status.description,
                    errorBody = httpResponse.call.body()
                )
            )
        }
    }
}

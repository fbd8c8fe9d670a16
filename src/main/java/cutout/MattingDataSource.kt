/*
 * Posts an image to the backend's matting endpoint and hands back the cutout as a byte channel, or
 * a failure value. Construction builds one logged HTTP client whose timeouts ActionDispatcher case
 * 0 sets, and every call reuses it. removeBackground waits for the network, sends a multipart
 * form, then sorts the reply by status and content type.
 */
package cutout

import app.functional.Left
import app.functional.Right
import app.network.NetworkStateHolder
import app.connectivity.awaitReadyDefault
import app.network.http.BackendSettings
import app.network.http.HttpClientProvider
import app.network.http.withLogging
import image.NetworkError
import image.ProcessResult
import image.ProcessingConfig
import image.ResponseError
import image.RuntimeFailure
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException

class MattingDataSource(
    httpClientFactory: HttpClientProvider,
    private val connectionManager: NetworkStateHolder,
) : MattingDataSourceApi {

    private val httpClient = httpClientFactory
        .withLogging(tag = "CutoutDataSource")
        .createClient {
            // A cutout takes a while: connecting, the whole request and each read may take up to
            // two minutes.
            install(HttpTimeout) { ActionDispatcher(0).invoke(this) }
        }

    override suspend fun removeBackground(
        inputStream: InputStream,
        config: ProcessingConfig
    ): ProcessResult {
        return runCatching {
            // When the network is not ready, this returns from removeBackground itself with
            // NetworkError, so no request is sent.
            if (!connectionManager.awaitReadyDefault()) {
                return Left(NetworkError)
            }
            val response = httpClient.post("${BackendSettings.baseUrl}/api/v1/matting?mattingType=6") {
                header("APIKEY", "YOUR_CUTOUT_API_KEY")
                header(HttpHeaders.Accept, "*/*")
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // The image, then how its cutout is wanted: the format and whether it
                            // is cropped to the object.
                            append("file", inputStream.readBytes(), Headers.build {
                                append(HttpHeaders.ContentDisposition, "filename=\"image\"")
                            })
                            append("outputFormat", config.outputFormat.type)
                            append("crop", config.crop.toString())
                        }
                    )
                )
            }
            when {
                // Any status outside 2xx becomes ResponseError without the body being read.
                !response.status.isSuccess() -> Left(ResponseError)

                else -> {
                    val contentType =
                        ContentType.parse(response.headers[HttpHeaders.ContentType] ?: "")
                    when {
                        // Any image subtype, such as image/png, counts as a cutout; its body goes
                        // back as an unread channel for the caller to consume.
                        contentType.match(ContentType.Image.Any) -> Right(response.bodyAsChannel())

                        // A JSON reply carries a message, not a cutout.
                        contentType.match(ContentType.Application.Json) ->
                            error("No cutout in the reply: ${response.bodyAsText()}")

                        else -> error("Unknown content-type: $contentType")
                    }
                }
            }
        }.getOrElse {
            // Cancellation is rethrown so a cancelled coroutine stays cancelled. Every other
            // throwable becomes RuntimeFailure, including the IllegalStateException that error
            // throws for JSON or unknown replies.
            if (it is CancellationException) throw it
            Left(RuntimeFailure(it))
        }
    }
}

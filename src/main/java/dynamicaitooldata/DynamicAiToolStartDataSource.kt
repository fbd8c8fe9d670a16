/*
 * Starts a dynamic AI tool's generation on the app's backend in two calls that must run in order.
 * upload reads each local input image and posts it, giving back the input with the images'
 * addresses in place of the paths, and start then posts those addresses with the tool's key and
 * answers the generation's id. Both calls send the device's session key, and both turn the
 * backend's RemoteError kinds into their own failure types.
 */
package dynamicaitooldata

import app.assets4.DeviceInfoProvider
import app.backend.call
import app.backend.uploadImage
import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.RemoteError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import app.network.http.BackendSettings
import app.network.http.HttpClientProvider
import app.network.http.toJsonClientFactory
import app.network.http.withLogging
import arrow.core.Either
import com.landetia.android.app.components.network.backend.request.aitools.StartAiToolGenerationRequest
import com.landetia.android.app.components.network.backend.resources.AiToolsResources
import com.landetia.android.app.components.network.backend.response.aitools.StartAiToolGenerationResponse
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartFailure
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartInput
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.File
import kotlinx.serialization.serializer
import outcome.Outcome
import upload.UploadFailure

/**
 * The dynamic AI tools' generation start on the app's backend: each input image is uploaded
 * (app.backend.uploadImage), then the generation is started on their addresses (AiToolsResources),
 * both for the app's registered device.
 */
class DynamicAiToolStartDataSource(
    factory: HttpClientProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
) : DynamicAiToolStartAdapter {
    /**
     * The logging is given a predicate that matches only the device-token header, which is the
     * header start sets on its request.
     */
    private val httpClient = factory
        .withLogging(tag = "DynamicAiToolStart") { name -> name == "X-Device-Token-V2" }
        .toJsonClientFactory()
        .createClient {
            // Resources is needed for the typed AiToolsResources route that start passes to call.
            install(Resources)
            // Routes are relative, so every request resolves against the backend's base address.
            defaultRequest { url(BackendSettings.baseUrl) }
        }

    override val inputDeserializer = DynamicAiToolStartInput.serializer()

    override suspend fun upload(input: DynamicAiToolStartInput): Outcome<DynamicAiToolStartInput, UploadFailure> {
        // The key is read once per call and shared by every image's upload.
        val deviceToken = deviceInfoProvider.getSessionKey()
        // Images are uploaded one at a time, in order. The first unreadable file or failed upload
        // returns from upload at once, so later images are never sent. An empty path list succeeds
        // with no network call.
        val urls = input.inputPaths.map { path ->
            val image = File(path)
            // An input that can't be read is no upload failure of the backend's or the network's.
            val bytes = runCatching { image.readBytes() }
                .getOrElse { return Outcome.Failure(UploadFailure.General(it.message.orEmpty())) }
            val result = httpClient.uploadImage(deviceToken, image.name, bytes)
            when (result) {
                is Either.Right -> result.value.url
                is Either.Left -> return Outcome.Failure(result.value.toUploadFailure())
            }
        }
        // The addresses keep the paths' order, so the input handed to start lists remote addresses
        // where it listed files.
        return Outcome.Success(input.copy(inputPaths = urls))
    }

    override suspend fun start(input: DynamicAiToolStartInput): Outcome<String, DynamicAiToolStartFailure> {
        val deviceToken = deviceInfoProvider.getSessionKey()
        // start must receive the input that upload returned, because inputPaths is sent as it
        // stands.
        val result = httpClient.call<AiToolsResources.V1.AiTools.Generations, StartAiToolGenerationResponse>(
            HttpMethod.Post, serializer(), AiToolsResources.V1.AiTools.Generations(),
        ) {
            header("X-Device-Token-V2", deviceToken)
            json(StartAiToolGenerationRequest(input.key, input.inputPaths))
        }
        // ResponseError and UnexpectedError both become Unknown, with the throwable's message or
        // an empty string when it has none.
        return when (result) {
            is Either.Right -> Outcome.Success(result.value.id)
            is Either.Left -> Outcome.Failure(
                when (val error = result.value) {
                    is NetworkError -> DynamicAiToolStartFailure.Network
                    is LiftBackendError -> DynamicAiToolStartFailure.Server(error.message)
                    is ResponseError -> DynamicAiToolStartFailure.Unknown(error.throwable.message.orEmpty())
                    is UnexpectedError -> DynamicAiToolStartFailure.Unknown(error.throwable.message.orEmpty())
                },
            )
        }
    }

    private fun HttpRequestBuilder.json(body: StartAiToolGenerationRequest) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /**
     * Unlike start's mapping, a ResponseError keeps its status code here as a Backend failure.
     */
    private fun RemoteError.toUploadFailure(): UploadFailure = when (this) {
        is NetworkError -> UploadFailure.NoInternet
        is LiftBackendError -> UploadFailure.Backend(code, message)
        is ResponseError -> UploadFailure.Backend(code, throwable.message.orEmpty())
        is UnexpectedError -> UploadFailure.General(throwable.message.orEmpty())
    }
}

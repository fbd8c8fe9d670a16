/*
 * Talks to the backend for AI headshots: it uploads photo files, starts a pack's generation on the
 * uploaded addresses and lists the device's generations. Each method first reads the device's
 * session key and sends it with its call. Every call goes through one JSON client whose routes are
 * resource classes relative to the backend's base address. The backend's Either answers become
 * Outcome, so callers such as GeneratedPacksRepository match Success or Failure.
 */
package repository

import app.assets4.DeviceInfoProvider
import app.backend.call
import app.backend.uploadImage
import app.network.error.RemoteError
import app.network.error.UnexpectedError
import app.network.http.BackendSettings
import app.network.http.HttpClientProvider
import app.network.http.toJsonClientFactory
import app.network.http.withLogging
import arrow.core.Either
import com.landetia.android.app.components.network.backend.request.headshots.GenerateHeadshotRequest
import com.landetia.android.app.components.network.backend.request.headshots.HeadshotGenerationParams
import com.landetia.android.app.components.network.backend.resources.HeadshotsResources
import com.landetia.android.app.components.network.backend.response.headshots.GenerateHeadshotResponse
import com.landetia.android.app.components.network.backend.response.headshots.HeadshotsGeneration
import com.landetia.android.app.feature.ai.headshots.core.Gender
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.File
import kotlinx.serialization.serializer
import media.PhotoPath
import outcome.Outcome
import params.Age

/**
 * The headshots' calls on the app's backend for the registered device: the photos' upload, a
 * generation's start (HeadshotsResources V2) and the device's generations (V1).
 */
class HeadshotsRepository(
    factory: HttpClientProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
) {
    /**
     * The logging gets a predicate that matches only the exact header name X-Device-Token-V2.
     */
    private val httpClient = factory
        .withLogging(tag = "HeadshotsRepository") { name -> name == "X-Device-Token-V2" }
        .toJsonClientFactory()
        .createClient {
            install(Resources)
            // Resource classes give only paths, so every call is resolved against this base
            // address.
            defaultRequest { url(BackendSettings.baseUrl) }
        }

    /** Uploads each photo in turn; the first that fails ends it. Answers their addresses. */
    suspend fun uploadPhotos(photos: List<PhotoPath>): Outcome<List<String>, RemoteError> {
        val deviceToken = deviceInfoProvider.getSessionKey()
        // map is inline, so a return inside it leaves uploadPhotos itself. With three photos where
        // the second fails to read or upload, the answer is that Failure, the third is never read
        // and the first one's address is dropped. An empty list gives Success with no upload.
        return Outcome.Success(photos.map { photo ->
            val file = File(photo.value)
            val bytes = runCatching { file.readBytes() }.getOrElse { return Outcome.Failure(UnexpectedError(it)) }
            // Only the file's last path segment goes with the bytes as its name.
            when (val result = httpClient.uploadImage(deviceToken, file.name, bytes)) {
                is Either.Right -> result.value.url
                is Either.Left -> return Outcome.Failure(result.value)
            }
        })
    }

    /** Starts the pack's generation on the uploaded photos; answers the generation's id. */
    suspend fun startGeneration(
        packId: String,
        photoUrls: List<String>,
        gender: Gender?,
        age: Age?,
    ): Outcome<String, RemoteError> {
        val deviceToken = deviceInfoProvider.getSessionKey()
        // A null gender or age is sent as a null parameter.
        val request = GenerateHeadshotRequest(packId, photoUrls, HeadshotGenerationParams(gender?.apiValue, age?.value))
        val result = httpClient.call<HeadshotsResources.V2.AiHeadshot.Android.Generations, GenerateHeadshotResponse>(
            HttpMethod.Post, serializer(), HeadshotsResources.V2.AiHeadshot.Android.Generations(),
        ) {
            header("X-Device-Token-V2", deviceToken)
            contentType(ContentType.Application.Json)
            // The JSON content type lets the JSON client serialize the request as the body.
            setBody(request)
        }
        // Only the generation's id is kept from a successful response.
        return result.fold({ Outcome.Failure(it) }, { Outcome.Success(it.id) })
    }

    /** The device's latest generations (the backend's default limit). */
    suspend fun fetchGenerations(): Outcome<List<HeadshotsGeneration>, RemoteError> {
        val deviceToken = deviceInfoProvider.getSessionKey()
        val result = httpClient.call<HeadshotsResources.V1.AiHeadshot.Generations, List<HeadshotsGeneration>>(
            HttpMethod.Get, serializer(), HeadshotsResources.V1.AiHeadshot.Generations(),
        ) { header("X-Device-Token-V2", deviceToken) }
        return result.fold({ Outcome.Failure(it) }, { Outcome.Success(it) })
    }
}

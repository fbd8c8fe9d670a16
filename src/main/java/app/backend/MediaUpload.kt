package app.backend

import app.network.error.RemoteError
import arrow.core.Either
import com.landetia.android.app.components.network.backend.resources.MediaUploadResources
import com.landetia.android.app.components.network.backend.response.MediaUploadResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.serializer

/**
 * Uploads one image of the device's to the backend (MediaUploadResources) as a multipart form;
 * the answer holds the address the image is served at. The client must have Resources installed.
 */
internal suspend fun HttpClient.uploadImage(
    deviceToken: String,
    name: String,
    image: ByteArray,
): Either<RemoteError, MediaUploadResponse> =
    call(HttpMethod.Post, serializer<MediaUploadResources.V4.UploadImage>(), MediaUploadResources.V4.UploadImage()) {
        header("X-Device-Token-V2", deviceToken)
        setBody(MultiPartFormDataContent(formData {
            append("file", image, Headers.build {
                append(HttpHeaders.ContentDisposition, "filename=\"$name\"")
            })
        }))
    }

/*
 * Sends one typed resource request and turns each outcome into an Either instead of a thrown
 * exception. A success is decoded as T, a non-success status goes through failure(), and
 * transport, decoding and other errors become NetworkError, ResponseError or UnexpectedError.
 */
package app.backend

import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.RemoteError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.resources.href
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// How the backend clients (UserInfoClient, SubscriptionsClient) send a request and read its answer.

/**
 * Sends one request to the resource's path and reads the answer as [T]. A failed status is
 * read as the backend's error body where it is one, else as a ResponseError.
 */
internal suspend inline fun <R, reified T> HttpClient.call(
    method: HttpMethod,
    resourceSerializer: KSerializer<R>,
    resource: R,
    crossinline block: HttpRequestBuilder.() -> Unit = {},
): Either<RemoteError, T> {
    // Stays 0 when an exception comes before any response, so a ResponseError from that stage
    // carries status 0.
    var status = 0
    return try {
        val response: HttpResponse = request {
            this.method = method
            // This needs the Resources plugin installed; otherwise plugin() throws and the call
            // ends as an UnexpectedError.
            href(plugin(Resources).resourcesFormat, resourceSerializer, resource, url)
            block()
        }
        status = response.status.value
        if (!response.status.isSuccess()) return Either.Left(failure(response))
        // A Unit answer skips reading the body, so an empty success body (such as a 204) does not
        // fail decoding.
        Either.Right(if (T::class == Unit::class) Unit as T else response.body<T>())
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it still reaches the coroutine; the catch-all Throwable
        // below would otherwise turn it into an UnexpectedError.
        throw e
    } catch (e: IOException) {
        Either.Left(NetworkError(e))
    } catch (e: kotlinx.serialization.SerializationException) {
        Either.Left(ResponseError(status, e))
    } catch (e: io.ktor.serialization.ContentConvertException) {
        Either.Left(ResponseError(status, e))
    } catch (e: Throwable) {
        Either.Left(UnexpectedError(e))
    }
}

internal suspend fun failure(response: HttpResponse): RemoteError {
    val text = response.bodyAsText()
    return try {
        // A 404 with the text body "Not Found" fails to parse and becomes ResponseError(404,
        // IOException("HTTP 404: Not Found")).
        val body = errorJson.decodeFromString(ErrorBody.serializer(), text)
        LiftBackendError(body.code, body.message)
    } catch (e: kotlinx.serialization.SerializationException) {
        ResponseError(response.status.value, IOException("HTTP ${response.status.value}: $text"))
    } catch (e: IllegalArgumentException) {
        ResponseError(response.status.value, IOException("HTTP ${response.status.value}: $text"))
    }
}

/** The backend's error body. */
@Serializable
private class ErrorBody(val code: Int, val message: String)

/**
 * Extra fields in an error body are ignored, but a missing code or message still fails decoding.
 */
private val errorJson = Json { ignoreUnknownKeys = true }

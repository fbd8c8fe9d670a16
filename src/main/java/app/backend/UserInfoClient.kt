/*
 * Implements UserInfoSource over one Ktor HttpClient, built once per instance: a logging layer,
 * JSON content handling, the Resources plugin and the backend base URL as the default request.
 * Each override chooses an HTTP method, a resource object and that resource's serializer. It hands
 * them to the private call, which forwards to the HttpClient.call extension that produces the
 * Either result. Per-request setup goes through two builder helpers: tokens adds the device-token
 * header and an optional bearer header, and json sets the JSON content type and the body.
 */
package app.backend

import app.backend.serializers.AfData
import app.backend.serializers.AfDataSerializer
import app.backend.serializers.Devices
import app.backend.serializers.DevicesSerializer
import app.backend.serializers.EmailSignUp
import app.backend.serializers.EmailSignUpSerializer
import app.backend.serializers.FacebookSignUp
import app.backend.serializers.FacebookSignUpSerializer
import app.backend.serializers.GoogleSignUp
import app.backend.serializers.GoogleSignUpSerializer
import app.backend.serializers.GroupedByCategory
import app.backend.serializers.GroupedByCategory2
import app.backend.serializers.GroupedByCategorySerializer
import app.backend.serializers.GroupedByCategorySerializer2
import app.backend.serializers.SignInEmailResource
import app.backend.serializers.SignInEmailSerializer
import app.backend.serializers.SignInFacebookResource
import app.backend.serializers.SignInFacebookSerializer
import app.backend.serializers.SignInTemporaryTokenResource
import app.backend.serializers.SignInTemporaryTokenSerializer
import app.backend.serializers.SplitTests
import app.backend.serializers.SplitTestsSerializer
import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.RemoteError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import app.network.http.BackendSettings
import app.network.http.HttpClientProvider
import app.network.http.toJsonClientFactory
import app.network.http.withLogging
import app.network.response.Category
import app.network.response.RegisterDeviceResponse
import app.network.response.SplitTestEntry
import app.network.response.StickerCategory
import app.network.response.UserInfoResponse
import app.request.AfDataRequest
import app.request.EmailSignInRequest
import app.request.EmailSignUpRequest
import app.request.FacebookSignInRequest
import app.request.FacebookSignUpRequest
import app.request.GoogleSignUpRequest
import app.request.RegisterDeviceRequest
import app.request.TemporaryTokenSignInRequest
import app.backend.serializers.SurveyById
import app.backend.serializers.SurveyByIdSerializer
import app.network.response.SurveyResponse
import app.social.LiftUserToken
import app.survey.stats.SurveyId
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.resources.href
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The client of the app's backend. Paths come from the resource classes of
 * app.backend.serializers, the host from [BackendSettings].
 */
class UserInfoClient(factory: HttpClientProvider) : UserInfoSource {
    /**
     * Built at construction and shared by every request below.
     */
    private val httpClient: HttpClient =
        factory
            .withLogging(tag = "LiftBackendClient") {
                // The predicate is true only for the two token header names. String == is
                // case-sensitive, so a header spelled "x-authorization" would not match.
                name -> name == "X-Authorization" || name == "X-Device-Token-V2"
            }
            .toJsonClientFactory()
            .createClient {
                // With this plugin installed, resource objects such as Devices() can stand for
                // request paths.
                install(Resources)
                // Each request URL is resolved against BackendSettings.baseUrl, so a resource only
                // supplies the path.
                defaultRequest { url(BackendSettings.baseUrl) }
            }

    /**
     * Unlike the other device calls, this sets no X-Device-Token-V2 header; only the JSON body is
     * sent.
     */
    override suspend fun registerDevice(request: RegisterDeviceRequest): Either<RemoteError, RegisterDeviceResponse> =
        call(HttpMethod.Post, DevicesSerializer, Devices()) { json(request) }

    /**
     * The device token goes in the header and the attribution data in the JSON body.
     */
    override suspend fun register(deviceToken: String, request: AfDataRequest): Either<RemoteError, Unit> =
        call(HttpMethod.Post, AfDataSerializer, AfData()) { tokens(deviceToken); json(request) }

    /**
     * Split tests are a GET, so the device token header is the only input.
     */
    override suspend fun fetchSplitTests(deviceToken: String): Either<RemoteError, List<SplitTestEntry>> =
        call(HttpMethod.Get, SplitTestsSerializer, SplitTests()) { tokens(deviceToken) }

    /**
     * This call sends no headers at all.
     */
    override suspend fun fetchStickerCategories(): Either<RemoteError, List<StickerCategory>> =
        call(HttpMethod.Get, GroupedByCategorySerializer, GroupedByCategory())

    /**
     * A null userToken sends only the device token header. Otherwise a bearer header is added as
     * well.
     */
    override suspend fun fetchCategories(deviceToken: String, userToken: String?): Either<RemoteError, List<Category>> =
        call(HttpMethod.Get, GroupedByCategorySerializer2, GroupedByCategory2()) { tokens(deviceToken, userToken) }

    /**
     * The session key is sent in the X-Device-Token-V2 slot, and no X-Authorization header is
     * added. The same holds for the three sign-up and sign-in calls that follow.
     */
    override suspend fun fetchUserInfo(sessionKey: String, parameters: GoogleSignUpRequest): Either<RemoteError, UserInfoResponse> =
        call(HttpMethod.Post, GoogleSignUpSerializer, GoogleSignUp()) { tokens(sessionKey); json(parameters) }

    override suspend fun postUserInfo(sessionKey: String, parameters: FacebookSignUpRequest): Either<RemoteError, UserInfoResponse> =
        call(HttpMethod.Post, FacebookSignUpSerializer, FacebookSignUp()) { tokens(sessionKey); json(parameters) }

    override suspend fun postUserInfo(sessionKey: String, parameters: TemporaryTokenSignInRequest): Either<RemoteError, UserInfoResponse> =
        call(HttpMethod.Post, SignInTemporaryTokenSerializer, SignInTemporaryTokenResource()) { tokens(sessionKey); json(parameters) }

    override suspend fun signIn(sessionKey: String, parameters: FacebookSignInRequest): Either<RemoteError, UserInfoResponse> =
        call(HttpMethod.Post, SignInFacebookSerializer, SignInFacebookResource()) { tokens(sessionKey); json(parameters) }

    /**
     * Success carries no body (Unit). Any failure, such as a rejected address, comes back as the
     * Left RemoteError.
     */
    override suspend fun checkEmail(deviceToken: String, parameters: EmailSignInRequest): Either<RemoteError, Unit> =
        call(HttpMethod.Post, SignInEmailSerializer, SignInEmailResource()) { tokens(deviceToken); json(parameters) }

    /**
     * Same shape as checkEmail, but it posts to the sign-up resource with an EmailSignUpRequest
     * body.
     */
    override suspend fun postWithDeviceToken(deviceToken: String, parameters: EmailSignUpRequest): Either<RemoteError, Unit> =
        call(HttpMethod.Post, EmailSignUpSerializer, EmailSignUp()) { tokens(deviceToken); json(parameters) }

    // The survey's number on the backend: ImproveLift2 is survey 1, as the survey route names it (RouteLambda 5).
    override suspend fun fetchSurvey(sessionKey: String, authToken: LiftUserToken?, survey: SurveyId): Either<RemoteError, SurveyResponse> =
        call(HttpMethod.Get, SurveyByIdSerializer, SurveyById(surveyId = survey.ordinal)) { tokens(sessionKey, authToken?.value) }

    /**
     * userToken defaults to null, so one-argument calls send the device header alone.
     */
    private fun HttpRequestBuilder.tokens(deviceToken: String, userToken: String? = null) {
        // Always set, whatever the second argument.
        header("X-Device-Token-V2", deviceToken)
        // Example: a userToken of abc gives the header value "Bearer abc". Callers pass the raw
        // token without any prefix.
        if (userToken != null) header("X-Authorization", "Bearer $userToken")
    }

    /**
     * The parameter is reified so that setBody sees the body's static type, which Ktor uses to
     * choose how to serialize it.
     */
    private inline fun <reified B : Any> HttpRequestBuilder.json(body: B) {
        // Marks the request as JSON. Every call site pairs this with the body in one step.
        contentType(ContentType.Application.Json)
        // Nothing checks the body here. Whether it can be encoded is settled only when the request
        // is sent.
        setBody(body)
    }

    /** Sends one request to the resource's path and reads the answer as [T] (BackendCall.kt). */
    private suspend inline fun <R, reified T> call(
        method: HttpMethod,
        resourceSerializer: KSerializer<R>,
        resource: R,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): Either<RemoteError, T> = httpClient.call(method, resourceSerializer, resource, block)
}

/*
 * Wraps the backend's subscription endpoints behind SubscriptionsApi. A single Ktor client is
 * built once with logging, JSON support, the Resources plugin and a default base URL. Each method
 * picks an HTTP method and a typed resource object with its serializer, then adds token headers
 * through the shared call helper, which returns an Either of RemoteError or the decoded body.
 * Calls need no particular order and share no state beyond that client.
 */
package app.backend

import app.backend.api.SubscriptionsApi
import app.backend.serializers.CancelSubscription
import app.backend.serializers.CancelSubscriptionSerializer
import app.backend.serializers.RestoreSubscription
import app.backend.serializers.RestoreSubscriptionSerializer
import app.backend.serializers.SubscriptionsV2Subscriptions
import app.backend.serializers.SubscriptionsV2SubscriptionsSerializer
import app.backend.serializers.SubscriptionsV4Subscriptions
import app.backend.serializers.SubscriptionsV4SubscriptionsSerializer
import app.backend.serializers.TrialAllowed
import app.backend.serializers.TrialAllowedSerializer
import app.network.error.RemoteError
import app.network.response.SubscriptionsWithStatus
import app.network.response.TrialAllowed as TrialAllowedResponse
import app.network.response.TrialAllowedSerializer as TrialAllowedResponseSerializer
import app.request.AddSubscriptionRequest
import app.network.http.BackendSettings
import app.network.http.HttpClientProvider
import app.network.http.toJsonClientFactory
import app.network.http.withLogging
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SubscriptionsClient(factory: HttpClientProvider) : SubscriptionsApi {
    /**
     * Built once when the instance is constructed, so every request reuses this client, its
     * logging setup and its base URL.
     */
    private val httpClient: HttpClient =
        factory
            .withLogging(tag = "LiftSubscriptionsClient") {
                // The predicate matches exactly the two token header names these requests send.
                name -> name == "X-Authorization" || name == "X-Device-Token-V2"
            }
            .toJsonClientFactory()
            .createClient {
                // Resources lets each call take a typed resource object, and its serializer turns
                // that object into the request path.
                install(Resources)
                // Resource paths are resolved against the backend.url setting.
                defaultRequest { url(BackendSettings.baseUrl) }
            }

    /**
     * Only success or a RemoteError comes back; no response data is kept.
     */
    override suspend fun postSubscription(deviceToken: String, request: AddSubscriptionRequest): Either<RemoteError, Unit> =
        httpClient.call(HttpMethod.Post, SubscriptionsV2SubscriptionsSerializer, SubscriptionsV2Subscriptions()) {
            header("X-Device-Token-V2", deviceToken)
            // Marks the body as JSON before setBody hands over the request object.
            contentType(ContentType.Application.Json)
            setBody(request)
        }

    override suspend fun fetchSubscriptions(deviceToken: String, userToken: String?): Either<RemoteError, SubscriptionsWithStatus> =
        httpClient.call(HttpMethod.Get, SubscriptionsV4SubscriptionsSerializer, SubscriptionsV4Subscriptions()) {
            header("X-Device-Token-V2", deviceToken)
            // Without a signed-in user the request goes out with no X-Authorization header.
            if (userToken != null) header("X-Authorization", "Bearer $userToken")
        }

    /**
     * The body is first read as raw JsonElement and only then decoded into the response type. A
     * mismatch throws SerializationException inside map instead of becoming a Left.
     */
    override suspend fun checkTrialAllowed(deviceToken: String): Either<RemoteError, TrialAllowedResponse> =
        httpClient.call<TrialAllowed, JsonElement>(HttpMethod.Get, TrialAllowedSerializer, TrialAllowed()) {
            header("X-Device-Token-V2", deviceToken)
        }.map { body -> Json.decodeFromJsonElement(TrialAllowedResponseSerializer, body) }

    /**
     * internalId travels inside the resource object, so it ends up in the URL built by Resources,
     * not in a request body.
     */
    override suspend fun cancelSubscription(deviceToken: String, userToken: String?, internalId: String): Either<RemoteError, Unit> =
        httpClient.call(HttpMethod.Post, CancelSubscriptionSerializer, CancelSubscription(internalId = internalId)) {
            header("X-Device-Token-V2", deviceToken)
            if (userToken != null) header("X-Authorization", "Bearer $userToken")
        }

    /**
     * Mirrors cancelSubscription but targets the RestoreSubscription resource.
     */
    override suspend fun restoreSubscription(deviceToken: String, userToken: String?, internalId: String): Either<RemoteError, Unit> =
        httpClient.call(HttpMethod.Post, RestoreSubscriptionSerializer, RestoreSubscription(internalId = internalId)) {
            header("X-Device-Token-V2", deviceToken)
            if (userToken != null) header("X-Authorization", "Bearer $userToken")
        }
}

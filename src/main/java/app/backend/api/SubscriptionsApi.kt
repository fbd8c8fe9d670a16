package app.backend.api

import app.network.error.RemoteError
import app.network.response.SubscriptionsWithStatus
import app.network.response.TrialAllowed
import app.request.AddSubscriptionRequest
import arrow.core.Either

/**
 * The subscriptions backend (binding 49, SubscriptionsClient) as SubscriptionsRepository calls it:
 * a store purchase handed over, the device's and user's subscriptions, the trial check; and as
 * app.reel.data.SubscriptionsRepository (binding 146) calls it: a subscription cancelled or
 * restored. Each call answers the decoded response or why it failed; the device token goes first.
 */
interface SubscriptionsApi {
    suspend fun postSubscription(deviceToken: String, request: AddSubscriptionRequest): Either<RemoteError, Unit>

    suspend fun fetchSubscriptions(deviceToken: String, userToken: String?): Either<RemoteError, SubscriptionsWithStatus>

    suspend fun checkTrialAllowed(deviceToken: String): Either<RemoteError, TrialAllowed>

    suspend fun cancelSubscription(deviceToken: String, userToken: String?, internalId: String): Either<RemoteError, Unit>

    suspend fun restoreSubscription(deviceToken: String, userToken: String?, internalId: String): Either<RemoteError, Unit>
}

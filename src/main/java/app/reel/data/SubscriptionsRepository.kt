/*
 * Cancels or restores a subscription by its uid through the data source, sending the session key
 * from the device info provider and the cached user from the user repository. Both methods read
 * these two values on every call and keep nothing between calls. A success value passes through
 * unchanged, and a failure becomes a SubscriptionError through ErrorMappers.toSubscriptionError.
 */
package app.reel.data

import app.assets4.DeviceInfoProvider
import app.backend.api.SubscriptionsApi as SubscriptionsDataSource
import app.coroutine.flow.UserDataRepository as UserRepository
import app.reel.repository.SubscriptionError
import arrow.core.Either
import common.ErrorMappers

class SubscriptionsRepository(
    private val subscriptionsDataSource: SubscriptionsDataSource,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userRepository: UserRepository,
) {

    suspend fun cancel(
        uid: String
    ): Either<SubscriptionError, *> {
        // The session key and cached user are fetched before the request is sent, so each request
        // uses the values current at that moment.
        val deviceId = deviceInfoProvider.getSessionKey()
        val token = userRepository.getCachedUser()

        // The Right value is rewrapped with its type widened to star, and a Left is mapped, so
        // callers only ever see SubscriptionError failures.
        return when (val response = subscriptionsDataSource.cancelSubscription(
            deviceId,
            token,
            uid
        )) {
            is Either.Right -> Either.Right(response.value)
            is Either.Left -> Either.Left(ErrorMappers.toSubscriptionError(response.value))
        }
    }

    /**
     * Same as cancel except that the data source's restore call is used; error mapping is
     * identical.
     */
    suspend fun restore(
        uid: String
    ): Either<SubscriptionError, *> {
        val deviceId = deviceInfoProvider.getSessionKey()
        val token = userRepository.getCachedUser()

        return when (val response = subscriptionsDataSource.restoreSubscription(
            deviceId,
            token,
            uid
        )) {
            is Either.Right -> Either.Right(response.value)
            is Either.Left -> Either.Left(ErrorMappers.toSubscriptionError(response.value))
        }
    }
}

package app.reel.data

import common.ErrorMappers
import datasource.SubscriptionsDataSource
import device.DeviceInfoProvider
import domain.SubscriptionError
import app.functional.Left
import result.Result
import app.functional.Right
import user.UserRepository

class SubscriptionsRepository(
    private val subscriptionsDataSource: SubscriptionsDataSource,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userRepository: UserRepository,
) {

    suspend fun fetchSubscription(
        uid: String
    ): Result<SubscriptionError, *> {
        val deviceId = deviceInfoProvider.getDeviceId()
        // A missing access token is passed on as null rather than stopping the call.
        val token = userRepository.getAccessToken()?.value

        // Only the error side is mapped to a SubscriptionError; a success value is rewrapped
        // unchanged.
        return when (val response = subscriptionsDataSource.fetchSubscription(
            deviceId,
            token,
            uid
        )) {
            is Right -> Right(response.value)
            is Left -> Left(ErrorMappers.toSubscriptionError(response.value))
        }
    }

    /**
     * Same as fetchSubscription except that the data source's cached call is used; error mapping
     * is identical.
     */
    suspend fun fetchSubscriptionWithCache(
        uid: String
    ): Result<SubscriptionError, *> {
        val deviceId = deviceInfoProvider.getDeviceId()
        val token = userRepository.getAccessToken()?.value

        return when (val response = subscriptionsDataSource.fetchSubscriptionWithCache(
            deviceId,
            token,
            uid
        )) {
            is Right -> Right(response.value)
            is Left -> Left(ErrorMappers.toSubscriptionError(response.value))
        }
    }
}

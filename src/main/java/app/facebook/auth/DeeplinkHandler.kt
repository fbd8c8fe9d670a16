/*
 * Signs a user in with a deep link's temporary token, which is posted together with the device's
 * session key. On success it stores the returned profile and tokens and then syncs purchases.
 * Either outcome is returned as a Result: the user's email, or a DeeplinkError that keeps the
 * link.
 */
package app.facebook.auth

import app.assets4.DeviceInfoProvider
import app.auth.DecodedFrame
import app.backend.UserInfoSource
import app.coroutine.flow.UserDataRepository
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.logging.Logger
import app.network.response.UserInfoResponse
import app.request.TemporaryTokenSignInRequest
import app.mapping.toTrackModel
import app.social.SocialProvider
import app.subscriptions2.SubscriptionsManager

class DeeplinkHandler(
    private val deeplink: DecodedFrame,
    private val liftDeviceInfoProvider: DeviceInfoProvider,
    private val liftBackendDataSource: UserInfoSource,
    private val userRepository: UserDataRepository,
    private val subscriptionsManager: SubscriptionsManager,
) {

    suspend fun handleDeeplink(): Result<DeeplinkError, String> {
        val eitherUserInfo = liftBackendDataSource.postUserInfo(
            liftDeviceInfoProvider.getSessionKey(),
            TemporaryTokenSignInRequest(deeplink.temporaryToken)
        )
        // Failures are only logged here; they are still returned below, wrapped together with the
        // deep link.
        if (eitherUserInfo is Left) {
            Logger.log { eitherUserInfo.value.toString() }
        }
        if (eitherUserInfo is Right) {
            // User data is stored before purchases are synced.
            saveUserData(eitherUserInfo.value)
            subscriptionsManager.syncPurchases()
        }

        // Wrapping the Left with the deep link lets callers see which link failed.
        val mapped: Result<DeeplinkError, UserInfoResponse> = when (eitherUserInfo) {
            is Right -> Right(eitherUserInfo.value)
            is Left -> Left(DeeplinkError(eitherUserInfo.value, deeplink))
        }

        return when (mapped) {
            is Right -> Right(mapped.value.email)
            is Left -> mapped
        }

    }

    /**
     * Records the user as an Email-provider sign-in, then stores the access and refresh tokens.
     */
    suspend fun saveUserData(userData: UserInfoResponse) {
        userRepository.updateUser(userData.toTrackModel(provider = SocialProvider.Email))
        userRepository.saveTokens(userData.token, userData.refreshToken)
    }

}

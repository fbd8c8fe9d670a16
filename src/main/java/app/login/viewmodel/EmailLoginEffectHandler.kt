/*
 * Runs the email sign-up request for a SignUpWithEmail effect. It reads the session key and posts
 * the email with it. On success it dispatches CheckEmail with isNewUser set to true. On failure it
 * sends EffectFailed through the sink, then dispatches NetworkFailure for a NetworkError and
 * RemoteError for anything else.
 */
package app.login.viewmodel

import arrow.core.Either.Left
import arrow.core.Either.Right
import app.reel.sink.Sink
import app.request.EmailSignUpRequest
import app.network.error.NetworkError
import app.logging.Logger2

internal suspend fun EmailLoginViewModel.handleEffect(scope: Sink, effect: SignUpWithEmail) {
    val deviceToken = liftDeviceInfoProvider.getSessionKey()
    emitEvent(LoginSuccess)
    val response = liftBackendDataSource.postWithDeviceToken(deviceToken, EmailSignUpRequest(effect.email))

    if (response is Left) {
        Logger2.log(response.value.toString(), source = "EmailLoginViewModel")
    }
    when (response) {
        is Right -> dispatchAction(CheckEmail(effect.email, isNewUser = true))
        is Left -> response.run {
            val error = value
            // Sent before the failure action, so IsLoadingState has already moved to ErrorState
            // when it arrives.
            scope(EffectFailed(effect))
            when (error) {
                is NetworkError -> dispatchAction(NetworkFailure)
                else -> dispatchAction(RemoteError)
            }
        }
    }
    emitEvent(LoginFailure)
}

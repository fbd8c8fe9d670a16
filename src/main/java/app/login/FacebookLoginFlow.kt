/*
 * Signs a user up with Facebook and reports the outcome on three channels: the overlay flow
 * through sendAction, screen effects through sendEffect, and the sink passed to invoke for the
 * failure event. The view model supplies the session key, backend, user repository, analytics and
 * saved state, and the flow keeps no state of its own.
 */
package app.login

import app.analytics.events2.MethodSuccess
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import app.analytics.toAnalyticsContext
import arrow.core.Either.Left
import app.logging.Logger
import app.mapping.toTrackModel
import app.navigation.AnalyticsContext
import app.navigation.LoginRoute
import app.network.error.NetworkError
import app.reel.sink.Sink
import app.request.FacebookSignUpRequest
import app.social.SocialProvider

/**
 * Runs one Facebook sign-up. navigationEvent must be a SignUpWithFacebook, or the cast
 * in invoke throws.
 */
class FacebookLoginFlow(private val viewModel: ChooseLoginViewModel, private val navigationEvent: LoginEffect) : suspend (Sink) -> Unit {

    public override suspend fun invoke(sink: Sink) {
        // LoginStarted goes out before any backend call, and every path that does not throw ends
        // with LoginEnded, so the overlay is cleared after a failure as well as after a success.
        viewModel.sendAction(LoginStarted)

        val sessionKey = viewModel.liftDeviceInfoProvider.getSessionKey()
        val request = (navigationEvent as SignUpWithFacebook).run { FacebookSignUpRequest(authResult.userId, authResult.token) }
        val result = viewModel.backendDataSource.postUserInfo(sessionKey = sessionKey, parameters = request)

        if (result is Left) {
            val error = result.value
            Logger.debug("ChooseLoginViewModel") { "Facebook sign up failed: $error" }
            sink.invoke(EffectFailed(navigationEvent))

            when (error) {
                is NetworkError -> viewModel.sendEffect(StartupNoInternet)
                else -> viewModel.sendEffect(StartupFailure)
            }
        }

        val user = result.getOrNull()
        // A Left yields null here, so a failed sign-up stops after its failure effects without
        // touching the repository, analytics or subscriptions.
        if (user == null) {
            viewModel.sendAction(LoginEnded)
            return
        }

        viewModel.userRepository.updateUser(user.toTrackModel(provider = SocialProvider.Facebook))
        viewModel.userRepository.saveTokens(user.token, user.refreshToken)
        viewModel.analytics.track(SignUpMethod("facebook"))

        LoginRoute.parseAnalyticsContext(viewModel.savedStateHandle).toAnalyticsContext().run {
            viewModel.analytics.track(MethodSuccess(this, ShareMethod.Facebook))
        }
        viewModel.refreshSubscriptions()

        // A context matching neither branch sends no effect, though LoginEnded still follows.
        when (navigationEvent.context) {
            AnalyticsContext.OnBoarding -> viewModel.sendEffect(StartupOnboarding)
            AnalyticsContext.Settings -> viewModel.sendEffect(StartupCongrats)
        }
        viewModel.sendAction(LoginEnded)
    }

}

package app.login

import app.analytics.events2.MethodSuccess
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import app.analytics.mapping.toSubscriptionScreen
import app.functional.Left
import app.logging.Logger
import app.mapping.toTrackModel
import app.navigation.LoginRoute
import app.network.model.NetworkError
import app.reel.sink.Sink
import app.request.FacebookSignUpRequest
import app.social.SocialProvider

/**
 * Runs one Facebook sign-up. navigationEvent must be a LoginEvent.SignUpWithFacebook, or the cast
 * in invoke throws.
 */
class FacebookLoginFlow(private val viewModel: ChooseLoginViewModel, private val navigationEvent: LoginEvent) : suspend (Sink) -> Unit {

    public override suspend fun invoke(sink: Sink) {
        // Every path that returns normally hides this overlay again, whether sign-up succeeds or
        // fails.
        viewModel.sendAction(Action.CallbackOverlay)

        val sessionKey = viewModel.liftDeviceInfoProvider.getSessionKey()
        val request = (navigationEvent as LoginEvent.SignUpWithFacebook).run { FacebookSignUpRequest(authResult.userId, authResult.token) }
        val result = viewModel.backendDataSource.postUserInfo(sessionKey = sessionKey, parameters = request)

        // There is no return here. A failed result gives null below, which hides the overlay and
        // ends the flow.
        if (result is Left) {
            val error = result.value
            Logger.debug("ChooseLoginViewModel") { "Facebook sign up failed: $error" }
            sink.invoke(Action.EffectFailed(navigationEvent))

            when (error) {
                is NetworkError -> viewModel.emitEffect(Effect.Event.JustContinue)
                else -> viewModel.emitEffect(Effect.PaywallViewModel)
            }
        }

        val user = result.getOrNull()
        if (user == null) {
            viewModel.sendAction(Action.OverlayHidden)
            return
        }

        // The user and tokens are stored before the subscription refresh and the navigation
        // effect, so both run only after a successful sign-up.
        viewModel.userRepository.updateUser(user.toTrackModel(provider = SocialProvider.Facebook))
        viewModel.userRepository.saveTokens(user.token, user.refreshToken)
        viewModel.analytics.track(SignUpMethod("facebook"))

        LoginRoute.fromSavedStateHandle(viewModel.savedStateHandle).toSubscriptionScreen().run {
            viewModel.analytics.track(MethodSuccess(this, ShareMethod.Facebook))
        }
        viewModel.refreshSubscriptions()

        // Each context emits exactly one navigation effect, and the overlay is hidden only after
        // it.
        when (navigationEvent.context) {
            LoginEvent.SignIn.Context.BuildScreen -> viewModel.emitEffect(Effect.ContinuationCallback)
            LoginEvent.SignIn.Context.PaywallScreen -> viewModel.emitEffect(Effect.Dismiss)
        }
        viewModel.sendAction(Action.OverlayHidden)
    }

}

package app.login

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.analytics.events2.MethodSuccess
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import app.analytics.mapping.toSubscriptionScreen
import appconfig.AppConfigRepository
import app.assets4.DeviceInfoProvider
import app.backend.UserInfoSource
import app.coroutine.flow.UserDataRepository
import app.debugdump.LambdaDispatcher
import app.facebook.auth.AuthResult
import app.facebook.auth.StepSource
import app.functional.Left
import app.logging.Logger
import app.mapping.toTrackModel
import app.music.ui.TransitionReducer
import app.navigation.LoginRoute
import app.network.model.LiftBackendError
import app.network.model.NetworkError
import app.network.model.ResponseError
import app.network.model.UnexpectedError
import app.reel.sink.Action
import app.reel.sink.Sink
import app.request.FacebookSignInRequest
import app.social.SocialProvider
import app.subscriptions2.SubscriptionsManager
import app.subscriptions2.refresh
import app.ui.EffectDispatcher
import base.BaseViewModel
import callback.Callback

/**
 * The members are public so the flow classes can reach the backend, repository, analytics and
 * effects through this instance.
 */
class ChooseLoginViewModel(
    val googleAuthManager: StepSource,
    val facebookAuthManager: StepSource,
    val backendDataSource: UserInfoSource,
    val liftDeviceInfoProvider: DeviceInfoProvider,
    val userRepository: UserDataRepository,
    appConfigRepository: AppConfigRepository,
    val analytics: Analytics,
    val subscriptionsManager: SubscriptionsManager,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /** The sign-in choice screen's reducer (TransitionReducer kind 2). */
    override val effectChannel: Callback = TransitionReducer(2)
    /** Builds the first state from the store's sink (LambdaDispatcher id 14). */
    @Suppress("UNCHECKED_CAST")
    override val stateMapper: Function1<Any?, Any?> = LambdaDispatcher(14) as Function1<Any?, Any?>
    /**
     * Maps the screen's effects to the actions that run them (EffectDispatcher kind 1). This must
     * stay above initialEffect. Kotlin initializes properties top to bottom, and the initializer of
     * initialEffect calls effectMapper.
     */
    override val effectMapper: Function1<Any?, Any?> = EffectDispatcher(this, 1)
    override val initialEffect: Action = effectMapper(ChooseLogin) as Action

    /**
     * Signs in an existing Facebook user. A 401 is not treated as a failure: no failure event or
     * effect is emitted. Instead, SignUpRequired passes the same authResult on to sign-up.
     */
    suspend fun signInWithFacebook(authResult: AuthResult, sink: Sink, event: LoginEvent) {
        val sessionKey = liftDeviceInfoProvider.getSessionKey()
        val request = FacebookSignInRequest(authResult.userId, authResult.token)
        val result = backendDataSource.signIn(sessionKey = sessionKey, parameters = request)

        // Set when the backend answers 401, meaning the user still has to sign up.
        var signUpRequired = false
        // Every error branch except 401 sends EffectFailed first and then emits one effect. Only a
        // network error continues; all others emit PaywallViewModel.
        if (result is Left) {
            val error = result.value
            when (error) {
                is NetworkError -> {
                    Logger.debug("ChooseLoginViewModel") { "Facebook sign in failed: $error" }
                    sink.invoke(Action.EffectFailed(event))
                    emitEffect(Effect.Event.JustContinue)
                }
                is ResponseError -> {
                    if (error.code == 401) {
                        signUpRequired = true
                    } else {
                        Logger.debug("ChooseLoginViewModel") { "Facebook sign in rejected: $error" }
                        sink.invoke(Action.EffectFailed(event))
                        emitEffect(Effect.PaywallViewModel)
                    }
                }
                is LiftBackendError -> {
                    Logger.debug("ChooseLoginViewModel") { "Facebook sign in backend error: $error" }
                    sink.invoke(Action.EffectFailed(event))
                    emitEffect(Effect.PaywallViewModel)
                }
                is UnexpectedError -> {
                    Logger.error("", "ChooseLoginViewModel", error.throwable)
                    sink.invoke(Action.EffectFailed(event))
                    emitEffect(Effect.PaywallViewModel)
                }
            }
        }

        // Any Left gives null here, and only the 401 case sends a further action.
        val user = result.getOrNull()
        if (user == null) {
            if (signUpRequired) {
                sink.invoke(Action.SignUpRequired(authResult))
            }
            return
        }

        userRepository.updateUser(user.toTrackModel(provider = SocialProvider.Facebook))
        userRepository.saveTokens(user.token, user.refreshToken)
        analytics.track(SignUpMethod("facebook"))

        LoginRoute.fromSavedStateHandle(savedStateHandle).toSubscriptionScreen().run {
            analytics.track(MethodSuccess(this, ShareMethod.Facebook))
        }
        refreshSubscriptions()

        // This always emits Dismiss whatever the event context, unlike the sign-up flows, which
        // choose the effect by context.
        emitEffect(Effect.Dismiss)
    }

    suspend fun refreshSubscriptions() {
        subscriptionsManager.refresh()
    }

}

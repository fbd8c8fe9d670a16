package app.login

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.analytics.events2.MethodSuccess
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import app.analytics.toAnalyticsContext
import appconfig.AppConfigRepository
import app.assets4.DeviceInfoProvider
import app.backend.UserInfoSource
import app.coroutine.flow.UserDataRepository
import app.debugdump.LambdaDispatcher
import app.facebook.auth.AuthResult
import app.facebook.auth.StepSource
import arrow.core.Either.Left
import app.logging.Logger
import app.mapping.toTrackModel
import app.music.ui.TransitionReducer
import app.navigation.LoginRoute
import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import app.reel.sink.Action
import app.reel.sink.Sink
import app.request.FacebookSignInRequest
import app.social.SocialProvider
import app.subscriptions2.SubscriptionsManager
import app.subscriptions2.refresh
import app.ui.EffectDispatcher
import base.BaseViewModel
import callback.Callback
import kotlinx.coroutines.flow.MutableSharedFlow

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
    override val initialEffect: Action = effectMapper(Done) as Action

    /** The progress overlay: LoginStarted while a sign-up runs, LoginEnded after it. */
    val uiState = MutableSharedFlow<StartupMarker>()

    suspend fun sendAction(marker: StartupMarker) = uiState.emit(marker)

    /**
     * Signs in an existing Facebook user. A 401 is not treated as a failure: no failure event or
     * effect is emitted. Instead, FacebookSignUp passes the same authResult on to sign-up.
     */
    suspend fun signInWithFacebook(authResult: AuthResult, sink: Sink, event: LoginEffect) {
        val sessionKey = liftDeviceInfoProvider.getSessionKey()
        val request = FacebookSignInRequest(authResult.userId, authResult.token)
        val result = backendDataSource.signIn(sessionKey = sessionKey, parameters = request)

        // Set when the backend answers 401, meaning the user still has to sign up.
        var signUpRequired = false
        // Every error branch except 401 sends EffectFailed first and then emits one effect. Only a
        // network error continues; all others emit StartupFailure.
        if (result is Left) {
            val error = result.value
            when (error) {
                is NetworkError -> {
                    Logger.debug("ChooseLoginViewModel") { "Facebook sign in failed: $error" }
                    sink.invoke(EffectFailed(event))
                    sendEffect(StartupNoInternet)
                }
                is ResponseError -> {
                    if (error.code == 401) {
                        signUpRequired = true
                    } else {
                        Logger.debug("ChooseLoginViewModel") { "Facebook sign in rejected: $error" }
                        sink.invoke(EffectFailed(event))
                        sendEffect(StartupFailure)
                    }
                }
                is LiftBackendError -> {
                    Logger.debug("ChooseLoginViewModel") { "Facebook sign in backend error: $error" }
                    sink.invoke(EffectFailed(event))
                    sendEffect(StartupFailure)
                }
                is UnexpectedError -> {
                    Logger.error("", "ChooseLoginViewModel", error.throwable)
                    sink.invoke(EffectFailed(event))
                    sendEffect(StartupFailure)
                }
            }
        }

        // Any Left gives null here, and only the 401 case sends a further action.
        val user = result.getOrNull()
        if (user == null) {
            if (signUpRequired) {
                sink.invoke(FacebookSignUp(authResult))
            }
            return
        }

        userRepository.updateUser(user.toTrackModel(provider = SocialProvider.Facebook))
        userRepository.saveTokens(user.token, user.refreshToken)
        analytics.track(SignUpMethod("facebook"))

        LoginRoute.parseAnalyticsContext(savedStateHandle).toAnalyticsContext().run {
            analytics.track(MethodSuccess(this, ShareMethod.Facebook))
        }
        refreshSubscriptions()

        // This always emits StartupCongrats whatever the event context, unlike the sign-up flows, which
        // choose the effect by context.
        sendEffect(StartupCongrats)
    }

    suspend fun refreshSubscriptions() {
        subscriptionsManager.refresh()
    }

}

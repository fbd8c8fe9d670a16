/*
 * Drives the login-choice screen through BaseViewModel's reducer, event mapper and effect mapper,
 * starting with a ChooseLoginStarted effect. handleLogin sends the provider's auth result and the
 * device id to the backend. Failures become a LoginFailed event plus an error effect, except a
 * 401, which asks for registration. On success it stores the user and tokens, tracks analytics,
 * refreshes subscriptions and only then sends LoginCompleted.
 */
package com.landetia.android.app.presentation.screens.login.choose

import analytics.Analytics
import analytics.LoginMethod
import analytics.LoginMethodEvent
import analytics.LoginSuccessEvent
import analyticsmapping.loginSourceOf
import androidx.lifecycle.SavedStateHandle
import auth.AuthLambda
import auth.AuthManager
import auth.AuthResult
import backend.BackendDataSource
import base.BaseViewModel
import callbacks.ViewModelCallback
import chooselogin.ChooseLoginEventMapper
import chooselogin.ChooseLoginReducer
import chooselogin.ChooseLoginStarted
import chooselogin.FacebookLogin
import chooselogin.LoginCompleted
import chooselogin.LoginFailed
import chooselogin.RegistrationRequired
import chooselogin.ShowConnectionError
import chooselogin.ShowLoginError
import config.AppConfigRepository
import device.DeviceInfoProvider
import logging.Logger
import loginerrors.ConnectionError
import loginerrors.ExceptionError
import loginerrors.HttpError
import loginerrors.ServerError
import mvi.effectMapperOf
import mvi.startEffectsOf
import navigation.ChooseLoginRoute
import network.LoginRequest
import result.Failure
import store.UiEventSink
import subscription.SubscriptionManager
import subscription.refresh
import user.LoginProvider
import user.UserRepository
import usermapping.toUser

class ChooseLoginViewModel(
    internal val googleAuthManager: AuthManager,
    internal val facebookAuthManager: AuthManager,
    internal val backendDataSource: BackendDataSource,
    internal val liftDeviceInfoProvider: DeviceInfoProvider,
    internal val userRepository: UserRepository,
    appConfigRepository: AppConfigRepository,
    internal val analytics: Analytics,
    internal val subscriptionsManager: SubscriptionManager,
    internal val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    override val reducer = ChooseLoginReducer(3)

    override val eventMapper = ChooseLoginEventMapper

    override val effectMapper = effectMapperOf(ViewModelCallback(this, 2))

    /**
     * The store starts by running the effect mapped from ChooseLoginStarted.
     */
    override val startEffect = startEffectsOf(effectMapper(ChooseLoginStarted))

    /**
     * The saved user is always tagged LoginProvider.Facebook, whichever auth result is passed in.
     */
    internal suspend fun handleLogin(authResult: AuthResult, sink: UiEventSink, event: FacebookLogin) {
        val deviceId = liftDeviceInfoProvider.getDeviceId().value
        val res = backendDataSource.login(deviceId, LoginRequest(authResult.userId, authResult.token))

        // A 401 without a session means the account still has to be registered.
        var unauthorized = false
        // Every failure except a 401 sends LoginFailed and exactly one error effect. Only
        // ConnectionError gets the connection-specific effect.
        if (res is Failure) {
            val error = res.error
            if (error is ConnectionError) {
                Logger.log("ChooseLoginViewModel", AuthLambda(error, 7), 1)
                sink(LoginFailed(event))
                sendEffect(ShowConnectionError)
            } else if (error is HttpError) {
                // A 401 is not logged or reported as a failure here; it is handled once the
                // session check finds no session.
                if (error.code == 401) {
                    unauthorized = true
                } else {
                    Logger.log("ChooseLoginViewModel", AuthLambda(error, 8), 1)
                    sink(LoginFailed(event))
                    sendEffect(ShowLoginError)
                }
            } else if (error is ServerError) {
                Logger.log("ChooseLoginViewModel", AuthLambda(error, 9), 1)
                sink(LoginFailed(event))
                sendEffect(ShowLoginError)
            } else if (error is ExceptionError) {
                // ExceptionError is the only case logged at error level with its throwable.
                Logger.error("", "ChooseLoginViewModel", error.throwable)
                sink(LoginFailed(event))
                sendEffect(ShowLoginError)
            }
        }

        val session = res.getOrNull()
        // Without a session the method stops. Only the 401 case emits anything further, passing
        // authResult on so registration has the provider's credentials.
        if (session == null) {
            if (unauthorized) {
                sink(RegistrationRequired(authResult))
            }
            return
        }

        // User and tokens are saved before any analytics or completion effect, so the stored
        // session is in place when LoginCompleted arrives.
        userRepository.saveUser(session.toUser(LoginProvider.Facebook))
        userRepository.saveTokens(session.token, session.refreshToken)

        analytics.track(LoginMethodEvent("facebook"))
        // The login source comes from the route arguments kept in savedStateHandle.
        val source = loginSourceOf(ChooseLoginRoute.source(savedStateHandle))
        analytics.track(LoginSuccessEvent(source, LoginMethod.Facebook))

        // Because this suspends, LoginCompleted is sent only after the subscription refresh
        // returns.
        refreshSubscriptions()
        sendEffect(LoginCompleted)
    }

    suspend fun refreshSubscriptions() {
        subscriptionsManager.refresh()
    }
}

/*
 * Runs the email sign-in effect. It records an analytics press, wraps the backend email check
 * between two inputEffect calls, and turns the result into events. A result with a value sends
 * CheckEmailAction. A 401 reply sends SignUpEvent. Every other failure marks the effect as failed
 * and shows an error.
 */
package app.login.viewmodel

import app.analytics.events2.ContextPressed
import app.analytics.screens.toSubscriptionScreen
import app.backend.errors.ConnectionError
import app.backend.errors.HttpError
import app.backend.errors.SerializationError
import app.backend.errors.UnexpectedError
import app.functional.Left
import app.logging.Logger2
import app.navigation.LoginRoute
import app.reel.sink.Sink
import app.request.EmailSignInRequest

/**
 * Entry point for email login: sends the entered email to the backend
 * and routes the outcome.
 */
internal suspend fun signInWithEmail(sink: Sink, vm: EmailLoginViewModel, event: SignInWithEmailEffect) {
    vm.analytics.track(
        ContextPressed(
            screen = LoginRoute.parseAnalyticsContext(vm.savedStateHandle).toSubscriptionScreen()
        )
    )
    vm.inputEffect(AssetStore)

    val token = vm.tokenProvider.getToken()
    // Only a 401 reply sets this, so that case goes to sign-up below instead of showing an error.
    var unauthorized = false

    val result = vm.authApi.checkEmail(token, EmailSignInRequest(event.request))
    if (result is Left) {
        when (val error = result.value) {
            is HttpError -> if (error.code == 401) {
                unauthorized = true
            } else {
                // Each non-401 failure logs first, then reports the effect as failed through the
                // current sink, then sends the user-facing error.
                Logger2.log(message = sink.toString(), func = "EmailLoginViewModel")
                vm.currentSink().invoke(EffectFailedEvent(event))
                vm.sendEvent(ShowGenericError)
            }

            is ConnectionError -> {
                Logger2.log(message = sink.toString(), func = "EmailLoginViewModel")
                vm.currentSink().invoke(EffectFailedEvent(event))
                // Only connection failures get the network message; the other failure kinds share
                // ShowGenericError.
                vm.sendEvent(ShowNetworkError)
            }

            is SerializationError -> {
                Logger2.log(message = sink.toString(), func = "EmailLoginViewModel")
                vm.currentSink().invoke(EffectFailedEvent(event))
                vm.sendEvent(ShowGenericError)
            }

            is UnexpectedError -> {
                Logger2.log(message = sink.toString(), func = "EmailLoginViewModel")
                vm.currentSink().invoke(EffectFailedEvent(event))
                vm.sendEvent(ShowGenericError)
            }
        }
    }

    // A 401 leaves no value in result, so the unauthorized branch is what sends SignUpEvent.
    if (result.getOrNull() != null) {
        vm.sendEvent(CheckEmailAction(event.request, false))
    } else if (unauthorized) {
        vm.currentSink().invoke(SignUpEvent(event.request))
    }
    // Reached after success and after each handled failure, closing the AssetStore call made at
    // the start.
    vm.inputEffect(LoginFailure)
}

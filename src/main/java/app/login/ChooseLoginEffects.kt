package app.login

import app.facebook.auth.AuthCancelledError
import app.facebook.auth.AuthEvent
import app.facebook.auth.NoConnection
import app.reel.sink.Sink
import arrow.core.Either

/** GoogleSignIn: Google's account chooser; its token goes on to the sign-up (GoogleSignUp). */
class GoogleSignInContinuation(private val viewModel: ChooseLoginViewModel, private val effect: LoginEffect) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        when (val result = viewModel.googleAuthManager.readChunk()) {
            is Either.Right -> sink(GoogleSignUp(result.value))
            is Either.Left -> signInFailed(viewModel, result.value, sink, effect)
        }
    }
}

/** ChooseLogin: the Facebook sign-in; its token signs in on the backend (signInWithFacebook). */
class ChooseLoginContinuation(private val viewModel: ChooseLoginViewModel, private val effect: LoginEffect) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        when (val result = viewModel.facebookAuthManager.readChunk()) {
            is Either.Right -> viewModel.signInWithFacebook(result.value, sink, effect)
            is Either.Left -> signInFailed(viewModel, result.value, sink, effect)
        }
    }
}

/** NavigateAction: the screen goes where the action says (EventCollector kind 3). */
class StateObserverContinuation(private val viewModel: ChooseLoginViewModel, private val effect: NavigateAction) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        viewModel.sendEffect(effect.navigation)
    }
}

/**
 * A sign-in that gave no token. As in the sign-up flows, a failed one is kept for a retry
 * (EffectFailed) and shown; a cancelled one is neither.
 */
private suspend fun signInFailed(viewModel: ChooseLoginViewModel, reason: AuthEvent, sink: Sink, effect: LoginEffect) {
    if (reason == AuthCancelledError) return
    sink(EffectFailed(effect))
    viewModel.sendEffect(if (reason == NoConnection) StartupNoInternet else StartupFailure)
}

package app.login

import app.facebook.auth.AuthResult
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import app.reel.sink.UpdateBuilder
import kotlinx.collections.immutable.PersistentSet

/** The choose-sign-in screen's state: where it was opened from, failed effects and the overlay count. */
data class ChooseLoginState(
    val context: Rectangle,
    val failedEffects: PersistentSet<LoginEffect>,
    val loadingCounter: Int,
    val sink: Sink,
)

/** The screen's choices. */
object ChooseEmail : ByteBufferResource

object ChooseGoogle : ByteBufferResource

object ChooseFacebook : ByteBufferResource

/** Shows and hides the sign-up overlay; a counter, so overlapping sign-ups keep it up. */
object CallbackOverlay : ByteBufferResource

object OverlayHidden : ByteBufferResource

/** A Facebook sign-in was still waiting for its result when the screen opened. */
object StartupSignal : ByteBufferResource

/** Effects: Google sign-in, Facebook sign-in (ChooseLogin), and the start-up check (Done). */
object GoogleSignIn : LoginEffect

object ChooseLogin : LoginEffect

object Done : LoginEffect

/** Pure state transitions of the choose-sign-in screen; the work is handed back as effects. */
class ChooseLoginReducer : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, state: Any?, action: Any?): Any? {
        val p1 = scope as UpdateBuilder
        val p2 = state as ChooseLoginState
        return when (val p3 = action as ByteBufferResource) {
            ChooseEmail -> p1.withEffect(p2, NavigateAction(StartupEmail))
            ChooseGoogle -> p1.withEffect(p2, GoogleSignIn)
            ChooseFacebook, StartupSignal -> p1.withEffect(p2, ChooseLogin)
            is Context -> p1.withState(p2.copy(context = p3.context))
            is GoogleSignUp -> p1.withEffect(p2, SignUpWithGoogle(p3.authResult, p2.context))
            is FacebookSignUp -> p1.withEffect(p2, SignUpWithFacebook(p3.authResult, p2.context))
            is EffectFailed -> p1.withState(p2.copy(failedEffects = p2.failedEffects.add(p3.effect)))
            CallbackOverlay -> p1.withState(p2.copy(loadingCounter = p2.loadingCounter + 1))
            OverlayHidden -> p1.withState(p2.copy(loadingCounter = (p2.loadingCounter - 1).coerceAtLeast(0)))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/** Runs each effect of the choose-sign-in screen as its coroutine on the store's sink. */
class ChooseLoginEffects(private val viewModel: ChooseLoginViewModel) : (Any?) -> Any? {
    override fun invoke(effect: Any?): Any? = when (val e = effect as LoginEffect) {
        is NavigateAction -> RunnableEffect { viewModel.sendEffect(e.navigation) }
        GoogleSignIn -> RunnableEffect { sink -> providerSignIn(viewModel.googleAuthManager, sink, e) { sink.invoke(GoogleSignUp(it)) } }
        ChooseLogin -> RunnableEffect { sink -> providerSignIn(viewModel.facebookAuthManager, sink, e) { viewModel.signInWithFacebook(it, sink, e) } }
        is SignUpWithFacebook -> RunnableEffect { FacebookLoginFlow(viewModel, e)(it) }
        is SignUpWithGoogle -> RunnableEffect { GoogleLoginFlow(viewModel, e)(it) }
        Done -> RunnableEffect { NavigateOnSuccess(viewModel)(it) }
        else -> throw NoWhenBranchMatchedException()
    }

    /** The provider's sign-in; without a token the effect is recorded as failed and the failure step shown. */
    private suspend fun providerSignIn(manager: app.facebook.auth.StepSource, sink: Sink, effect: LoginEffect, signedIn: suspend (AuthResult) -> Unit) {
        manager.readChunk().fold(
            ifLeft = {
                sink.invoke(EffectFailed(effect))
                viewModel.sendEffect(StartupFailure)
            },
            ifRight = { signedIn(it) }
        )
    }
}

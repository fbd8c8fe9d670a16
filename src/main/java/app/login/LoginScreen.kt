package app.login

import app.navigation.AnalyticsContext
import app.reel.sink.Sink
import kotlinx.collections.immutable.PersistentList

// The sign-in choice screen's own types, shaped by their users: TransitionReducer kind 2
// (its reducer), LambdaDispatcher 14 (its first state), EffectDispatcher kind 1 (its effects),
// EventCollector kind 3 (its navigation) and ScreenEventCollector kind 2 (its progress overlay).

/** An event of the sign-in choice screen, run through its reducer (the reducer's EffectEvent). */
interface ByteBufferResource

/** An effect of the sign-in choice screen, run by EffectDispatcher kind 1. */
interface LoginEffect

/**
 * The screen's state: the effects that failed (RetryClicked runs them again), the screen that
 * opened the sign-in (OnBoarding or Settings) and the store's sink.
 */
data class LoginState(val failedEffects: PersistentList<LoginEffect>, val context: AnalyticsContext, val sink: Sink)

/** The Google button: GoogleSignIn. */
data object CloseClicked : ByteBufferResource

/** The Facebook button: ChooseLogin; sent again when a Facebook sign-in was left pending (Done). */
data object BackClicked : ByteBufferResource

/** "Continue with e-mail": the e-mail screen. */
data object NextClicked : ByteBufferResource

/** Leaving the screen. */
data object PreviousClicked : ByteBufferResource

/** Runs the failed effects again. */
data object RetryClicked : ByteBufferResource

/** Signs in with Google (GoogleSignInContinuation). */
data object GoogleSignIn : LoginEffect

/** Signs in with Facebook (ChooseLoginContinuation). */
data object ChooseLogin : LoginEffect

/** The start: a Facebook sign-in left pending goes on (NavigateOnSuccess). */
data object Done : LoginEffect

// Where the screen sends the user (EventCollector kind 3).
data object StartupDone : StartupHook
data object StartupEmail : StartupHook
data object StartupFailure : StartupHook
data object StartupNoInternet : StartupHook
data object StartupCongrats : StartupHook
data object StartupOnboarding : StartupHook

// The progress overlay while a sign-up runs (ScreenEventCollector kind 2).
data object LoginStarted : StartupMarker
data object LoginEnded : StartupMarker

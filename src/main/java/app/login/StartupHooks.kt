package app.login

/** The choose-sign-in screen's one-off signals (StartupHook); EventCollector kind 3 navigates on each. */
object StartupDone : StartupHook

object StartupEmail : StartupHook

object StartupFailure : StartupHook

object StartupNoInternet : StartupHook

object StartupCongrats : StartupHook

object StartupOnboarding : StartupHook

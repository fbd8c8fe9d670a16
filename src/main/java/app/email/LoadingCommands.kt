package app.email

/** The check-e-mail screen's actions that StateReducer reads; [StopLoading] and [EffectFailed] are the others. */
internal object EmailLoadingDone : LoadingCommand

internal object DeeplinkCompleted : LoadingCommand

internal object ResendCode : LoadingCommand

internal object OpenEmailClicked : LoadingCommand

internal object RestartResendTimer : LoadingCommand

internal object RetryFailedEffects : LoadingCommand

internal object StartLoading : LoadingCommand

/** The effects StateReducer hands out beside [StartTimer], [Resend] and [ListenDeeplink]. */
internal object HandleMissingDeeplink : Effect

internal object OpenEmailApp : Effect

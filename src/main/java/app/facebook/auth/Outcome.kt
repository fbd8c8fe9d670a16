package app.facebook.auth

/**
 * One result of the Facebook login callback, as [RegisterCallbackProducer] sends it to
 * [FacebookAuthManager]: [SuccessResult], [ErrorResult] or [FacebookLoginCancelled].
 */
internal sealed interface Outcome

/** The user backed out of the Facebook login. */
internal data object FacebookLoginCancelled : Outcome

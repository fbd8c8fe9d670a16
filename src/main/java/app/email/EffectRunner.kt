package app.email

import app.reel.sink.RunnableEffect

/** Runs each of the check-e-mail screen's effects as its coroutine on the store's sink. */
internal class EffectRunner(private val viewModel: CheckEmailViewModel) : (Any?) -> Any? {
    override fun invoke(effect: Any?): Any? = when (effect) {
        is StartTimer -> RunnableEffect { DelayedActionCoroutine(effect)(it) }
        is ListenDeeplink -> RunnableEffect { EmailFlowCoroutine(viewModel, effect)(it) }
        is Resend -> RunnableEffect { CheckEmailCoroutine(viewModel, effect)(it) }
        OpenEmailApp -> RunnableEffect { EmailLoadCoroutine(viewModel)(it) }
        HandleMissingDeeplink -> RunnableEffect { ActionCoroutine(viewModel)(it) }
        else -> throw NoWhenBranchMatchedException()
    }
}

package app.settings

import app.reel.sink.Sink
import kotlin.coroutines.Continuation

// The jobs DispatchingFunction kind 0 runs for the support, legal and restore items' effects, each on the
// view model; the first argument is the compiled form's continuation slot (null at the caller).

class ContactSupportJob(completion: Continuation<*>?, private val viewModel: ProfileViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) = viewModel.openContactSupport()
}

class PrivacyPolicyJob(completion: Continuation<*>?, private val viewModel: ProfileViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) = viewModel.openPrivacyCoroutine()
}

class TermsJob(completion: Continuation<*>?, private val viewModel: ProfileViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) = viewModel.openTermsCoroutine()
}

class RestorePurchasesJob(completion: Continuation<*>?, private val viewModel: ProfileViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) = viewModel.handleSubscriptionCheckCoroutine()
}

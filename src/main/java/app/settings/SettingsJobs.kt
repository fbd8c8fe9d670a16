package app.settings

import app.reel.sink.Sink
import kotlin.coroutines.Continuation

// The jobs DispatchingFunction kind 0 runs for the support, legal, restore and log-out items' effects, each on the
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

/** The log-out effect's job (LogOutAction): the session is ended (refreshSessionCoroutine). */
class LinkJob(completion: Continuation<*>?, private val viewModel: ProfileViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) = viewModel.refreshSessionCoroutine()
}

package app.paywall

import app.reel.sink.Sink
import kotlinx.coroutines.coroutineScope

class CoroutineScopeRunner(
    private val viewModel: PremiumPopUpViewModel,
) : suspend (Sink<PaywallSink>) -> Unit {
    override suspend fun invoke(sink: Sink<PaywallSink>) {
        // Returns only after EditorState2 and every child coroutine it starts have finished.
        coroutineScope {
            viewModel.EditorState2(sink)
        }
    }
}

package app.paywall

import app.reel.sink.Sink
import kotlinx.coroutines.coroutineScope

class CoroutineScopeRunner(
    private val viewModel: PremiumPopUpViewModel,
) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        // Returns only after the offers loader and every child coroutine it starts have finished.
        coroutineScope {
            viewModel.offersLoader(sink)
        }
    }
}

package app.paywall

import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

class ProductSelectionCollector(
    val viewModel: PremiumPopUpViewModel,
    val paywallType: InsetState,
    val sink: Sink,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null texts are skipped; only the first non-null one reaches the sink, then collection
        // stops.
        viewModel.obsaLinRepository.createTextSource(paywallType.remoteKey)
            .filterNotNull()
            .take(1)
            .collect(SinkCollector(sink, 0))
    }
}

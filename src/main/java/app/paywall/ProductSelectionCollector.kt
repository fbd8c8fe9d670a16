package app.paywall

import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

class ProductSelectionCollector(
    val viewModel: PremiumPopUpViewModel,
    val paywallType: VideoStandard,
    val sink: Sink,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the pop-up's video among the remote assets: the first one stored reaches the
        // sink (its uri), then collection stops.
        viewModel.obsaLinRepository.createTextSource(paywallType.remoteKey)
            .filterNotNull()
            .take(1)
            .collect(MappingCollector(sink, 0))
    }
}

package app.settings

import app.reel.sink.Sink
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Publishes the initial content, then forwards each distinct menu state.
class CollectStateFlow(
    private val collector: Sink,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // The initial content is sent before observing starts. collectLatest cancels handling of
        // an older state when a newer one arrives.
        collector.invoke(UpdateContent(ImageRatio))
        viewModel
            .menuSource.observe()
            .distinctUntilChanged()
            .collectLatest(MenuCollector(collector, null))
    }
}

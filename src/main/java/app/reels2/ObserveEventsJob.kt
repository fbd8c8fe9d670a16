package app.reels2

import app.reel.ReelViewModel
import kotlinx.coroutines.CoroutineScope
import w3.SavedStateContext

internal suspend fun CoroutineScope.observeEvents(
    viewModel: ReelViewModel,
    navigator: SavedStateContext
): Unit = viewModel.events.collect(
    collector = EventCollector(navigator = navigator, kind = 0)
)

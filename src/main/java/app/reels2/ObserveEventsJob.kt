/*
 * Collects the reel view model's events until the flow ends or the coroutine is cancelled,
 * navigating through EventCollector kind 0.
 */
package app.reels2

import app.reel.ReelViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

internal suspend fun CoroutineScope.observeEvents(
    viewModel: ReelViewModel,
    navigator: NavHostController
): Unit = viewModel.events.collect(
    collector = EventCollector(navigator = navigator, kind = 0)
)

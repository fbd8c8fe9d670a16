/*
 * Turns reels-maker view model events into navigation for one back stack entry.
 */
package app.reels2

import reelstemplates.ReelsMakerViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

internal class ReelsCollectCoroutine(
    private val viewModel: ReelsMakerViewModel,
    private val navigator: NavHostController,
    private val backStackEntry: NavBackStackEntry,
) {

    suspend fun collectEvents() {
        // Suspends while the flow emits; mode 0 makes the collector pop the back stack or open the
        // media picker with this entry's categoryName.
        viewModel.events
            .collect(
                ReelsEventCollector(
                    navigator,
                    backStackEntry,
                    0,
                )
            )
    }
}

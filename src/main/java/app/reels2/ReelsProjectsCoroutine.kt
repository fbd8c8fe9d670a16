/*
 * Collects reels-projects view model events for one back stack entry, passing each to a
 * ReelsEventCollector in mode 1.
 */
package app.reels2

import reelsprojects.ReelsProjectsViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

internal class ReelsProjectsCoroutine(
    private val viewModel: ReelsProjectsViewModel,
    private val navigator: NavHostController,
    private val backStackEntry: NavBackStackEntry,
) {

    suspend fun collectEvents() {
        // Suspends the caller while the flow emits, and hands every event to the same collector.
        viewModel.events
            .collect(
                ReelsEventCollector(
                    navigator,
                    backStackEntry,
                    1,
                )
            )
    }
}

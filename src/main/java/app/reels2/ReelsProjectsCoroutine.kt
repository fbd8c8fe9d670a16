package app.reels2

import reelsprojects.ReelsProjectsViewModel
import w3.I_2
import w3.l_2

internal class ReelsProjectsCoroutine(
    private val viewModel: ReelsProjectsViewModel,
    private val navigator: I_2,
    private val backStackEntry: l_2,
) {

    /**
     * Suspends until the flow ends or is cancelled; mode 1 accepts only reels-projects events.
     */
    suspend fun collectEvents() {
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

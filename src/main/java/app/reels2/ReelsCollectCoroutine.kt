package app.reels2

import reelstemplates.ReelsMakerViewModel
import w3.I_2
import w3.l_2

internal class ReelsCollectCoroutine(
    private val viewModel: ReelsMakerViewModel,
    private val navigator: I_2,
    private val backStackEntry: l_2,
) {

    /**
     * Suspends until the flow ends or is cancelled; mode 0 accepts only reels-maker events.
     */
    suspend fun collectEvents() {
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

/*
 * Runs ScopeLauncher's two collectors inside coroutineScope, so invoke suspends until both
 * launched jobs complete and cancelling the caller cancels them.
 */
package app.ui

import app.reel.sink.Sink
import kotlinx.coroutines.coroutineScope

class ScopedBannerCollector(val viewModel: ReelsViewModel) {
    suspend operator fun invoke(bannerState: Sink) {
        coroutineScope {
            with(
                ScopeLauncher(
                    viewModel,
                    bannerState
                )
            ) {
                launchAll()
            }
        }
    }
}

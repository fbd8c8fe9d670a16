/*
 * Sets the rate-us repository's exported flag, but only when the screen's saved session context is
 * the main screen.
 */
package app.reel

import app.analytics.events2.SessionContext
import app.reel.sink.Sink

internal suspend fun mainScreenCheckCoroutine(
    collector: Sink,
    viewModel: ReelViewModel
) {
    // Reading value runs the lazy saved-state lookup on first access.
    if (viewModel.screenState.value == SessionContext.MainScreen) {
        viewModel.rateUsExportedUseCase.repository.setExported(true)
    }
}

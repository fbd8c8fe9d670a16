package app.reel

import app.reel.ProcessingCompleteEvent
import app.state.StateEmitter

/**
 * Records the export for rate-us only when the screen was opened from the main screen.
 */
internal suspend fun mainScreenCheckCoroutine(
    collector: StateEmitter,
    viewModel: ReelViewModel
) {
    if (viewModel.screenState.value == ProcessingCompleteEvent.MainScreen) {
        viewModel.rateUsExportedUseCase.repository.setExported(true)
    }
}

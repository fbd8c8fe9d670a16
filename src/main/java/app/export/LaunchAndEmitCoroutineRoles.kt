package app.export

// launchAndEmit's launch of the template's preview refresh, moved here verbatim (README): launchSceneLoader
// waits on the template previews (app.templates.TemplatePreviewRepository, toSummary; the graph's binding 33).

import kotlinx.coroutines.launch

internal object LaunchAndEmitCoroutineRoles {
    suspend fun launchAndEmit() {
    // Launched in appCoroutineScope, so handleEvent below runs without waiting for the loader.
    appCoroutineScope.launch {
        launchSceneLoader(state, viewModel)
    }
    }
}

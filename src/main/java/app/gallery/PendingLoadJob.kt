/*
 * Starts the loader only when it reports ready and the view model's selected tab is not the
 * Gallery source; otherwise run does nothing.
 */
package app.gallery

import media.MediaLoader

class PendingLoadJob(
    mediaRequest: MediaLoader,
    viewModel: LoadedState
) {
    private val loader: MediaLoader = mediaRequest
    private val viewModel: LoadedState = viewModel

    suspend fun run() {
        val ready = loader.isReady()
        val selected = viewModel.selectedTab == MediaSource.Gallery
        if (ready && !selected) {
            loader.start()
        }


    }
}

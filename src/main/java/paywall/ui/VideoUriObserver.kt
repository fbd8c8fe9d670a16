/*
 * Marks the intro as shown first, then looks up the video URI flow and sends its first non-null
 * value through the given sink as UpdateUri.
 */
package paywall.ui

import app.reel.sink.Sink
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take

class VideoUriObserver(
    private val viewModel: RemoveBackgroundIntroViewModel
) {
    suspend operator fun invoke(value: Sink) {
        viewModel.markRemoveBgIntroAsShownUseCase.invoke()
        val person = viewModel.getRemoveBackgroundVideoUriUseCase()
        // take(1) ends collection after the first item, so a later URI is never sent, and a first
        // null sends nothing.
        person
            .take(1)
            .collectLatest { uriString ->
                if (uriString != null) {
                    // The uri goes through the store's sink (value) to the intro's reducer.
                    value(UpdateUri(uriString))
                }
            }
    }
}

/*
 * Asks the screen for the media picker through the view model's request channel, then suspends
 * until that request's deferred is completed.
 */
package paywall.ui

import app.datatypes.Uri2
import app.reel.sink.Sink
import kotlinx.coroutines.CompletableDeferred

class MediaPickerResultHandler(
    private val viewModel: RemoveBackgroundIntroViewModel
) {
    suspend operator fun invoke(value: Sink) {
        val deferred = CompletableDeferred<Uri2?>()
        viewModel.sendRequest(ShowMediaPicker(deferred))
        val uri = deferred.await()

        // A null result, or a result whose value is null, falls to CollectFloatContinuationB
        // instead of Editor.
        uri?.value?.let { uriString ->
            viewModel.sendEffect(Editor(uriString))
        } ?: run {
            viewModel.sendEffect(CollectFloatContinuationB)
        }
    }
}

package reels

import app.datatypes.Uri
import kotlinx.coroutines.CompletableDeferred
import app.reel.sink.Sink

/** Opens the media picker and sends the picked uri to the view model's own sink. */
fun saveTextSuspendLambda(
    action: ReelMarker,
    viewModel: ReelEditorViewModel
): suspend (Sink) -> Unit = {
    val result = CompletableDeferred<Uri?>()
    viewModel.sendEvent(OpenMediaPicker(result))
    val uri = result.await()
    if (uri != null) {
        // Sends through the view model's own sink, ignoring the sink passed in. A
        // non-ReplaceItem action throws ClassCastException here.
        viewModel.sink.invoke(ReplacedEvent((action as ReplaceItem).id, uri.value))
    }
}

package reels

import com.landetia.android.app.core.model.datatypes.Uri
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
        // non-PickMediaAction action throws ClassCastException here.
        viewModel.sink().invoke(MediaPicked((action as PickMediaAction).id, uri))
    }
}

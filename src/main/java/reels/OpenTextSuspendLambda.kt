package reels

import app.datatypes.Uri
import kotlinx.coroutines.CompletableDeferred
import app.reel.sink.Sink

/** Opens the media picker and sends the picked uri for the added item to [Sink]. */
fun openTextSuspendLambda(
    action: ReelMarker,
    viewModel: ReelEditorViewModel
): suspend (Sink) -> Unit = { sink ->
    val result = CompletableDeferred<Uri?>()
    viewModel.sendEvent(OpenMediaPicker(result))
    val uri = result.await()
    if (uri != null) {
        // Throws ClassCastException unless the action is an AddAction. A null uri, meaning nothing
        // was picked, sends nothing.
        sink.invoke(AddedItem((action as AddAction).id, uri.value))
    }
}

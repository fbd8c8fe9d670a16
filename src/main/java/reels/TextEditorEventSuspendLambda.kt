package reels

import com.landetia.android.app.components.editor.text.TextEditorEvent
import app.reel.sink.Sink

/** Applies the action's text editor event to its state and sends the new state. */
fun textEditorEventSuspendLambda(
    action: ReelMarker,
    viewModel: ReelEditorViewModel
): suspend (Sink) -> Unit = {
    val textAction = action as TextEditorEventAction
    val state = textAction.state
    if (state != null) {
        // A null state skips the update entirely. This uses the view model's sink, not the passed
        // one.
        val sink = viewModel.sink()
        // Throws ClassCastException if the stored event is not a TextEditorEvent.
        val event = textAction.event as TextEditorEvent
        val newState = viewModel.textEditorReducer.reduce(state, event)
        sink.invoke(TextStateUpdated(newState))
    }
}

/*
 * A no-argument callback whose invoke does one job picked by kind, casting its captured receiver,
 * argument and state to what that branch needs. The shown constructor builds kind 1, which turns a
 * layer tap into a LayerSelected event.
 */
package app.playback

import T.b1
import T.e0_2
import T.i0_2
import androidx.compose.material3.SheetState
import androidx.media3.exoplayer.ExoPlayer
import app.actions.SubmitInputTask
import app.callbacks.StateUpdateCallback
import app.input.InputSession
import app.layersui.DismissSheetTask
import app.layersui.LayerSelected
import app.model.Layer
import app.mvi.Effect
import app.mvi.EventSink
import app.preview.PreviewItem
import app.preview.PreviewSource
import app.previewevents.PreviewSelected
import app.selection.EditorSession
import app.sheets.ColorPickerContent
import app.sheets.SheetController
import app.store.StoreEvent
import app.store.StoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ActionCallback's kinds 1 to 3, 5 to 7 and the default, not built (README): each waits on the editor classes
// it casts to (kind 2 on app.layersui.DismissSheetTask alone, which no file defines and no file makes).
// ActionCallback.kt keeps kinds 0 and 4.
class ActionCallback : Function0<Any?> {
    /**
     * Any kind without its own branch takes the preview-selection branch.
     */
    val kind: Int
    /**
     * Its meaning changes by kind: the event sink in kind 1, a coroutine scope in kinds 2 and 6,
     * and a sheet controller in kind 3.
     */
    val receiver: Any?
    val argument: Any?
    val state: Any?

    constructor(sessionState: e0_2<*>, eventSink: EventSink, layerState: e0_2<*>) {
        kind = 1
        // Holders rather than their values are kept, so invoke reads the session and the layer at
        // call time.
        state = sessionState
        receiver = eventSink
        argument = layerState
    }

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // With no session the event is dropped; a null layer still goes into
                // LayerSelected.
                val session = (state as e0_2<*>).value as EditorSession?
                if (session != null) {
                    val editState = session.editState.value
                    val layer = (argument as e0_2<*>).value as Layer?
                    val selected = LayerSelected(editState, layer)
                    (receiver as EventSink).invoke(selected)
                }
                Unit
            }
            // The state is cleared right after the launch, without waiting for the dismissal to
            // finish.
            2 -> {
                val sheetState = argument as SheetState
                (receiver as CoroutineScope).launch(block = DismissSheetTask(sheetState, null))
                (state as e0_2<Any?>).value = null
                Unit
            }
            3 -> {
                val color = ((argument as b1<*>).value as androidx.compose.ui.graphics.Color).value.toLong()
                val colorState = state as e0_2<*>
                // A picked color comes back through StateUpdateCallback kind 4 over the same state
                // the color was read from.
                val onColorPicked = StateUpdateCallback(colorState, 4)
                val controller = receiver as SheetController
                val content = b0.c_2(true, -1093270311, ColorPickerContent(color, controller, onColorPicked))
                val sheetState = controller.sheetState
                sheetState.contentState.value = content
                sheetState.visibleState.value = true
                Unit
            }
            5 -> {
                // Kind 5 returns the result of its call on one multi-line text of the event,
                // effect and state.
                kotlin.text.m_2.c(
                    "Event: " + (receiver as StoreEvent) + "\n                |Effect: " + (state as Effect) +
                        "\n                |State: " + (argument as StoreState) + "\n            ")
            }
            // Kind 6 returns at once; the callback goes to the launched submission task.
            6 -> {
                val session = state as InputSession
                val callback = argument as Function1<*, *>
                (receiver as CoroutineScope).launch(block = SubmitInputTask(session, callback, null))
                Unit
            }
            // Kind 7 empties the text first; the receiver's step runs only when a receiver is
            // present.
            7 -> {
                (state as e0_2<Any?>).value = ""
                val keyboardController = receiver as T0.B_2?
                if (keyboardController != null) {
                    keyboardController.a.e()
                }
                (argument as k0.p_2).c()
                Unit
            }
            else -> {
                val id = (argument as PreviewItem).id
                val source = state as PreviewSource
                (receiver as Function1<Any?, Any?>).invoke(PreviewSelected(source, id))
                Unit
            }
        }
    }
}

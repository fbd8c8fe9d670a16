package app.photo

import app.editor.action2.RemoveBgEditorViewModel
import kotlinx.coroutines.flow.collectLatest
import w3.I_2

suspend fun collectModel(
    model: RemoveBgEditorViewModel,
    navigator: I_2,
) {
    // collectLatest cancels an unfinished handleAction when a newer action arrives.
    model.events.collectLatest { handleAction(it, navigator) }
}

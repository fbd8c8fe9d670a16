/*
 * Passes each editor view-model event to handleAction; collectLatest cancels unfinished handling
 * when a newer event arrives.
 */
package app.photo

import app.editor.action2.RemoveBgEditorViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavHostController

suspend fun collectModel(
    model: RemoveBgEditorViewModel,
    navigator: NavHostController,
) {
    model.events.collectLatest { handleAction(it, navigator) }
}

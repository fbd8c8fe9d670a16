package app.editor.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.editor5.AskClose
import app.editor5.EditorUiState
import app.editor5.EditorViewModel2
import app.editor5.LoadedState
import app.editor5.StoriesMakerComposables
import app.exitdialog.showDialog

/**
 * The story editor's screen (app/nav/ScreenContent's editor branch): StoriesMakerComposables' storiesMaker, whose
 * commands and events go to the view model. A loaded story gets its exit dialog, which back asks for ([AskClose]);
 * the canvas is not shown yet (README).
 */
@Composable
fun EditorScreen(state: EditorUiState?, vm: EditorViewModel2) {
    StoriesMakerComposables.storiesMaker(state, Modifier, { vm.commands.trySend(it) }, vm::sendEvent)
    if (state is LoadedState) {
        showDialog(state.exitConfirmDialog)
        BackHandler { vm.commands.trySend(AskClose(state.exitConfirmDialog)) }
    }
}

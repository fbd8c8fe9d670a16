package app.editor.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.editor5.AskClose
import app.editor5.EditorUiState
import app.editor5.EditorViewModel2
import app.editor5.LoadedState
import app.exitdialog.showDialog

/**
 * The story editor's screen (app/nav/ScreenContent's editor branch). A loaded story gets its exit
 * dialog, which back asks for ([AskClose]); the rest of the loaded screen (the canvas, the top
 * and bottom bars: StoriesMakerComposables' storiesMaker, LoadedContent, ActionPanel, MakerBottomBar)
 * is held in no file yet (README).
 */
@Composable
fun EditorScreen(state: EditorUiState?, vm: EditorViewModel2) {
    if (state is LoadedState) {
        showDialog(state.exitConfirmDialog)
        BackHandler { vm.commands.trySend(AskClose(state.exitConfirmDialog)) }
    }
}

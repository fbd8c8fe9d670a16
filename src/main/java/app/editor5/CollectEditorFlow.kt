package app.editor5

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.handlers.CollectHandler
import app.readers.StateReader

/**
 * Collects changes of [appState] into [editorState].
 *
 * @param editorState Editor UI state.
 * @param appState App UI state.
 */
internal suspend fun collectEditorFlow(
    editorState: MutableState<Any?>,
    appState: State<Any?>,
) {
    val update = kotlinx.coroutines.sync.c_2(editorState, 1)
    val previous = kotlin.jvm.internal.K_2()
    // snapshotFlow emits whenever the state read changes; collect suspends until the calling
    // coroutine is cancelled.
    val flow = snapshotFlow(StateReader(appState, 22))
    val collector = CollectHandler(22, previous, update)
    flow.collect(collector)
}

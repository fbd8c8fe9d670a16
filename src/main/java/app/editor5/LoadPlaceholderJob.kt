package app.editor5

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.editor.EmptyItem
import app.editor.menu.ContentType
import app.editor.menu.Session2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Copies the current menu session into [state]. When there is none yet,
 * waits briefly and shows a placeholder session instead.
 *
 * @param appState App UI state.
 * @param state Routed menu session.
 */
internal suspend fun CoroutineScope.loadPlaceholderJob(
    appState: State<Session2?>,
    state: MutableState<Session2?>,
) {
    // The session is read only once, so a session that arrives during the delay is not copied
    // here.
    val a = appState.value
    if (a != null) {
        state.value = a
        return
    }
    delay(300L)
    // The placeholder has one empty item at index 0 and text content.
    state.value =
        Session2(
            persistentListOf(
                EmptyItem.EMPTY,
            ),
            0,
            ContentType.Text,
        )
}

/*
 * Runs CollectItemsCoroutine inside supervisorScope and returns only after its child coroutines
 * finish.
 */
package app.editor5

import kotlinx.coroutines.supervisorScope

internal suspend fun supervisorLaunchSuspend(viewModel: EditorViewModel2) {
    supervisorScope {
        CollectItemsCoroutine(viewModel)(this)
    }
}

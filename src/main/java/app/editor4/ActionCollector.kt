/*
 * Drains the view model's save-request flow and hands every action to one ActionRouter, built once
 * from the shared navigator and back-stack entry.
 */
package app.editor4

import app.editor5.EditorViewModel2
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

class ActionCollector(
    private val viewModel: EditorViewModel2,
    private val navigator: NavHostController,
    private val arguments: NavBackStackEntry
) {
    suspend fun collectActions() {
        val router = ActionRouter(navigator, arguments)
        // collectLatest would cancel unfinished work for an older action, but route is not
        // suspending, so each call finishes before the next value.
        viewModel.saveRequestFlow.collectLatest { action ->
            router.route(action)
        }
    }
}

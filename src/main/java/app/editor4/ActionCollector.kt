package app.editor4

import app.editor5.EditorViewModel2
import kotlinx.coroutines.flow.collectLatest
import w3.I_2
import w3.l_2

class ActionCollector(
    private val viewModel: EditorViewModel2,
    private val navigator: I_2,
    private val arguments: l_2
) {
    suspend fun collectActions() {
        val router = ActionRouter(navigator, arguments)
        // collectLatest cancels the block for an older action when a newer one arrives.
        viewModel.saveRequestFlow.collectLatest { action ->
            router.route(action)
        }
    }
}

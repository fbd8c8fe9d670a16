package app.editor5

import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives the view model's actions one by one and handles each of them
 * in its own coroutine.
 */
internal class CollectItemsCoroutine(
    private val viewModel: EditorViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
            for (event in viewModel.actions) {
                // Each event runs in its own coroutine, so a slow handler does not hold back later
                // events; handlers may finish out of order.
                coroutineScope.launch {
                    Logger2.debug("EditorViewModel", { "Handling event: ${event}" })
                    viewModel.handleEvent(event, EffectDispatcher(viewModel, 1))
                }
            }
        }
}

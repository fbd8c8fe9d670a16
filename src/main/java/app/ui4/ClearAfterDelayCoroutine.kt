package app.ui4

import kotlinx.coroutines.CoroutineScope

class ClearAfterDelayCoroutine(val owner: StateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The sheet hides first: state becomes null only after that returns; if it throws, state
        // keeps its value.
        owner.measureController.hide()
        owner.state.value = null
    }
}

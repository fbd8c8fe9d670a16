package app.ui4

import O.b
import kotlinx.coroutines.CoroutineScope

class ClearAfterDelayCoroutine(val owner: StateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The sheet hides first: state becomes null only after that returns; if it throws, state
        // keeps its value.
        owner.measureController.b()
        owner.state.value = null
    }
}

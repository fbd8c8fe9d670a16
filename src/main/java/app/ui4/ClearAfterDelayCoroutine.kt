package app.ui4

import kotlinx.coroutines.CoroutineScope

class ClearAfterDelayCoroutine(val owner: OverlayState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // current becomes null only after this call returns; if it throws, current keeps its
        // value.
        owner.hostState.b()
        owner.current.value = null
    }
}

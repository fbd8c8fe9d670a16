package app.media9

import app.editor3.EditorRepository
import app.gesture.Tap
import app.gesture.TapGestureEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ResultDispatcher's tap (any mode but 0 and 1), moved here verbatim from ResultDispatcher.kt: it
// sends the tap to the world's event bus and updates its controller, members of the editor's
// repository that no file holds yet (README). This file stays on the left-out list.
class ResultDispatcher(
    private val scope: CoroutineScope,
    private val repository: EditorRepository,
    private val mode: Int,
) :  (Any?) -> Unit {
    override fun invoke( event: Any?) {
        when (mode) {
            else -> {
                val tap = (event as Tap).vector
                // The controller updates only after the tap event has been sent.
                scope.launch {
                    repository.eventBus.send(TapGestureEvent(tap))
                    repository.controller.update()
                }
            }
        }
    }
}

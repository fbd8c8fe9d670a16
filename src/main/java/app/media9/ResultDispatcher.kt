/*
 * Maps one kind of input event to a repository call chosen by the construction-time mode. Mode 0
 * sets the tint from a MoveAction, mode 1 sets the style from a ScaleAction, and any other mode
 * forwards a Tap to the event bus.
 */
package app.media9

import app.editor3.EditorRepository
import app.event.key.MoveAction
import app.event.key.ScaleAction
import app.gesture.Tap
import app.gesture.TapGestureEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResultDispatcher(
    private val scope: CoroutineScope,
    private val repository: EditorRepository,
    private val mode: Int,
) :  (Any?) -> Unit {
    override fun invoke( event: Any?) {
        when (mode) {
            0 -> {
                val vec = (event as MoveAction).vec
                scope.launch { repository.setTint(vec) }
            }
            1 -> {
                val vector3f = (event as ScaleAction).vector3f
                scope.launch { repository.setStyle(vector3f) }
            }
            else -> {
                val tap = (event as Tap).vector
                // Sending and updating share one coroutine, so controller.update runs only after
                // send has returned.
                scope.launch {
                    repository.eventBus.send(TapGestureEvent(tap))
                    repository.controller.update()
                }
            }
        }
    }
}

package app.media9

import app.editor3.EditorRepository
import app.event.key.MoveAction
import app.event.key.ScaleAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Mode 0 expects MoveAction, mode 1 ScaleAction, and any other mode Tap. A mismatched event throws
 * ClassCastException. The tap waits in ResultDispatcherRoles.kt.
 */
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
        }
    }
}

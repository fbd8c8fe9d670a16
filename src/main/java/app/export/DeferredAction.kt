/*
 * Holds four untyped values and an id, and on invoke casts the values to whatever types the id's
 * branch expects. Id 0 starts the permission flow in the captured scope, ids 1 and 2 throw, and
 * any other id builds a sticker action from captured state. The constructor caller must pass the
 * values in the order each branch reads them, or invoke fails with ClassCastException.
 */
package app.export

import T.b1
import T.e0_2
import androidx.lifecycle.LifecycleOwner
import app.draw.Border
import app.draw.OverlayConfig
import app.ui4.StateUpdater
import reels.ControlsCallback
import app.permission.PermissionRequestState
import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs one of several captured actions, selected by id.
class DeferredAction(
    private val f1: Any,
    private val f2: Any,
    private val f3: Any,
    private val f4: Any,
    private val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val callback = f3 as Sink
                val owner = f4 as LifecycleOwner
                val controller = f2 as PermissionRequestState

                val scope = f1 as CoroutineScope

                // launch returns at once, so invoke returns Unit before the permission flow
                // finishes.
                scope.launch {
                    DelayedLifecycleAction(controller, callback, owner).run()
                }
                Unit
            }
            // The kinds not built yet (DeferredActionRoles.kt), with the constructor that orders their fields.
            1, 2 -> throw NoWhenBranchMatchedException()
            else -> {
                val lastIndex = f1 as b1<Int?>
                val auHolder = f2 as e0_2<Any?>
                val showReplace = f3 as b1<Boolean>
                val showDelete = f4 as b1<Boolean>

                val index = lastIndex.value
                // A non-null index selects the overlay and ignores both visibility flags.
                if (index != null) {
                    val onStickerClick = ControlsCallback(auHolder, 6)
                    val action = OverlayConfig(index, onStickerClick)

                    return action
                }

                // takeIf yields null when its flag is false, so with showReplace false and
                // showDelete true the Border gets only a delete handler.
                val onReplace = StateUpdater(auHolder, 18)
                    .takeIf { showReplace.value }

                val onDelete = StateUpdater(auHolder, 19)
                    .takeIf { showDelete.value }

                val onStickerClick = ControlsCallback(auHolder, 7)
                val action = Border(onReplace = onReplace, onDelete = onDelete, onShiftChanged = onStickerClick)

                return action
            }
        }
    }
}

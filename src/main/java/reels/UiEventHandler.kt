/*
 * Forwards one gesture to the maker controller held by the screen state. A ScaleAction's vector
 * goes to scale, a MoveAction's vector goes to move, and a Tap's vector is sent to the ECS app as
 * a TapGestureEvent.
 */
package reels

import app.commands.ReelsMakerController
import app.event.key.MoveAction
import app.event.key.ScaleAction
import app.gesture.Tap
import app.gesture.TapGestureEvent
import reels.LoadedState as DefaultReelsStateHost
import reels.ReelsScreenState as ReelsStateHost

// kind selects the gesture handled: 0 scale, 1 move, otherwise tap
class UiEventHandler(private val stateHost: ReelsStateHost, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scale = (p1 as ScaleAction).vector3f
                // The state host must be a DefaultReelsStateHost whose app is a
                // ReelsMakerController, or the cast throws ClassCastException.
                val app = (stateHost as DefaultReelsStateHost).app as ReelsMakerController
                app.scale(scale)
            }
            1 -> {
                val move = (p1 as MoveAction).vec
                val app = (stateHost as DefaultReelsStateHost).app as ReelsMakerController
                app.move(move)
            }
            else -> {
                val tap = (p1 as Tap).vector
                val app = (stateHost as DefaultReelsStateHost).app as ReelsMakerController
                app.ecsApp.sendEvent(TapGestureEvent(tap))
            }
        }
        // Returns Unit for every gesture, since the results of the controller calls are dropped.
        return Unit
    }
}

/*
 * Edit command bundling a scene with the timer controller and render event channel used to play
 * its animation.
 */
package app.editor5

import app.datatypes.MediaScene
import app.render.EventChannel
import app.timer.TimerController

data class PlayAnimationAction(
    val scene: MediaScene,
    val animationControl: TimerController,
    val renderControl: EventChannel
): EditCommand {
    override fun toString(): String =
        "PlayAnimation(scene=$scene, animationControl=$animationControl, renderControl=$renderControl)"
}

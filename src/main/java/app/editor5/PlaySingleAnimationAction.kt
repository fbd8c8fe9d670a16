/*
 * Edit command carrying one animation control, the render event channel and a kotlin.time.Duration
 * for playing a single animation.
 */
package app.editor5

import animation2.AnimationControl
import app.render.EventChannel
import kotlin.time.Duration

data class PlaySingleAnimationAction(
    val animationControl: AnimationControl,
    val renderControl: EventChannel,
    val animationDuration: Duration
): EditCommand {
    override fun toString(): String =
        "PlaySingleAnimation(animationControl=$animationControl, renderControl=$renderControl, animationDuration=$animationDuration)"
}

/*
 * Edit command holding an animation control and a render event channel.
 */
package app.editor5

import app.render.EventChannel
import animation2.AnimationControl

data class StopSingleAnimation(
    val animationControl: AnimationControl,
    val renderControl: EventChannel,
) : EditCommand

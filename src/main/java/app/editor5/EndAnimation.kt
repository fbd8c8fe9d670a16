/*
 * Command bundling a scene with its AnimationControl and EventChannel; it holds only fields and
 * defines no behaviour.
 */
package app.editor5

import animation2.AnimationControl
import app.datatypes.MediaScene
import app.render.EventChannel

data class EndAnimation(
    val scene: MediaScene,
    val animationControl: AnimationControl,
    val renderControl: EventChannel
) : EditCommand

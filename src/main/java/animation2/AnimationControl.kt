package animation2

import java.util.Queue

/**
 * The story editor's hold on the animation of the selected layer (the scene's single animation
 * controller): the editor keeps it in its loaded state and hands it on with its animation
 * commands.
 */
interface AnimationControl {
    /** The queue its commands go to ([PlayUntil], [Stop]); the controller drains it once a frame. */
    val commands: Queue<Command>
}

package app.scene

import animation2.SingleAnimationController
import app.animation.TimelineAnimationBuilder
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.datatypes.MediaScene
import app.timer.TimerController

/**
 * The story editor's scene plug-in (SceneControllerFactory adds it as `SceneControllerPlugin(0)`, its
 * one [kind]): it gives the scene's world the animation resource ([TimelineAnimationBuilder]) and runs
 * the preview [timer] and the selected layer's single [animation] as systems of the world, each frame.
 * [timerController] and [animationController] are the same two as the editor reaches them.
 */
class SceneControllerPlugin(val kind: Int) : ResultCallback {
    var scene: MediaScene? = null
    var timer: TimerController? = null
    var timerController: Any? = null
    var animation: SingleAnimationController? = null
    var animationController: Any? = null

    override fun getLabel(): String = "SceneControllerPlugin"

    override fun onResult(builder: WorldBuilder) {
        builder.insertResource(TimelineAnimationBuilder())
        timer?.let { builder.addSystem(it) }
        animation?.let { builder.addSystem(it) }
    }
}

package app.scene

import animation2.SingleAnimationController
import app.core.WorldBuilder
import app.timer.TimerController
import kotlinx.coroutines.flow.StateFlow

/**
 * The open story's scene, as SceneControllerFactory builds it: its world ([ecsApp]), the world's preview
 * timer and single animation, and the count of its assets still loading ([activeAssetTasks]).
 */
class SceneController(
    val ecsApp: WorldBuilder,
    val timerController: TimerController,
    val animationController: SingleAnimationController,
    val activeAssetTasks: StateFlow<*>,
)

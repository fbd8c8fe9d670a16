package app.scene

import animation2.SingleAnimationController
import app.animation.TimelineAnimationBuilder
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.coroutines2.SystemScope
import app.datatypes.MediaScene
import app.ecs.factories.ContextSystemMapper
import app.ecs.factories.SceneReloadSystemFactory
import app.editor3.LayerUpdateSystem
import app.editor3.LayerUpdated
import core.StartupStage
import core.StartupStageGroup
import systems.draberex.ClickListener
import systems.quasania.StageScheduler
import app.timer.TimerController

/**
 * The story editor's scene plug-in (SceneControllerFactory adds it as `SceneControllerPlugin(0)`, its
 * one [kind]): it gives the scene's world the animation resource ([TimelineAnimationBuilder]) and runs
 * the preview [timer] and the selected layer's single [animation] as systems of the world, each frame.
 * [timerController] and [animationController] are the same two as the editor reaches them.
 * At the world's startup its [scene]'s layers load into the world (ContextSystemMapper mode 1: a
 * SceneReloadSystem with the scene), as the story preview's world seeds its startup system with its scene.
 * Later, each [ReloadSceneEvent] sent to the world loads its scene's layers the same way (SceneReloadSystemFactory's
 * mode 0 SceneReloadSystem): the editor sends one for each layer added to the open story. A layer of the story
 * moved, scaled, turned or restyled ([LayerUpdated], which the editor sends too) changes its entity so ([LayerUpdateSystem]).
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
        @Suppress("UNCHECKED_CAST")
        (builder.schedule.getStage(StartupStageGroup) as StageScheduler)
            .addSystemFactory(StartupStage, ContextSystemMapper(this, 1) as (SystemScope) -> ClickListener)
        builder.registerEvent(ReloadSceneEvent.LOGGER)
        builder.addSystemFactory(SceneReloadSystemFactory.instance as (Any) -> Any)
        builder.registerEvent(LayerUpdated.key)
        builder.addSystemFactory { scope -> LayerUpdateSystem(scope as SystemScope) }
    }
}

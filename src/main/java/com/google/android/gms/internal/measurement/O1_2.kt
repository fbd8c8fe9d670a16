package com.google.android.gms.internal.measurement

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.flow.EffectStep
import app.removebg.RemoveBgChangeBackgroundEvent
import app.removebg.RemoveBgChangeResolutionEvent
import app.removebg.model.PlayerOptions
import app.removebg.model.RemoveBgScene
import app.removebg2.RemoveBgSceneHolder
import app.scene.setup.SceneSystem
import core.StartupStage
import core.StartupStageGroup
import systems.quasania.StageScheduler

/**
 * Under the short name the app's shrinker gave it in this package (Play services' measurement
 * library holds no such class; the tree's other O1_2 users are other classes), two roles:
 * - no arguments: the background panel's media tab state (BackgroundSelectionState's
 *   backgroundMediaState). No file in the build calls a member of it: its suspend `o()` is known
 *   only from ObserveMediaStateCoroutine and its compiled form ClientContinuation, which nothing
 *   calls, and stays out with them.
 * - (scene, config): the remove-background scene's plug-in, which SceneFactory adds last.
 */
class O1_2() : ResultCallback {
    private var scene: RemoveBgScene? = null
    private var config: PlayerOptions? = null

    constructor(scene: RemoveBgScene, config: PlayerOptions) : this() {
        this.scene = scene
        this.config = config
    }

    override fun getLabel(): String = "RemoveBgScenePlugin"

    /**
     * Registers the session's two events, inserts the scene as the world's resource and, at the world's
     * startup, sets the scene up with the config (SceneSystem: the camera, the background, the image).
     * EffectStep(resetFrustum) follows the resolution changes; SystemDispatch 4 and the material
     * plug-ins, which change it too, are still listed (README).
     */
    override fun onResult(builder: WorldBuilder) {
        builder.registerEvent(RemoveBgChangeBackgroundEvent.LOG)
        builder.registerEvent(RemoveBgChangeResolutionEvent.LOG)
        val scene = scene!!
        val config = config!!
        builder.insertResource(RemoveBgSceneHolder(scene))
        (builder.schedule.getStage(StartupStageGroup) as StageScheduler)
            .addSystemFactory(StartupStage) { scope -> SceneSystem(scope, scene, config) }
        builder.addSystem(EffectStep(config.resetFrustum))
    }
}

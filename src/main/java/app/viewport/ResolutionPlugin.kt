package app.viewport

import app.callback3.ResultCallback
import app.coroutines.EffectContext
import app.core.WorldBuilder
import app.core4.DispatchHandler
import app.datatypes.Resolution
import app.event4.RenderAreaViewPort
import app.export2.SceneProperties
import app.gesture.ViewPortChanged
import core.StartupStage
import core.StartupStageGroup
import systems.draberex.ClickListener
import systems.quasania.StageScheduler

/**
 * The scene's view port: the GL view sends each size of its surface ([ViewPortChanged]), and unless
 * [fallback] (the camera's own view port then stands for the render area) the latest becomes the world's
 * [RenderAreaViewPort], which the tap handling maps taps through. [resolution] is the scene's size, the world's
 * [SceneProperties] that the layer builders fit their meshes against, and the size of the world's camera, spawned at
 * its startup as [DispatchHandler.createTargetWithOptions] makes a camera for a width by height area.
 */
class ResolutionPlugin(val resolution: Resolution, val fallback: Boolean) : ResultCallback {
    override fun getLabel(): String = "ResolutionPlugin"

    override fun onResult(builder: WorldBuilder) {
        builder.insertResource(SceneProperties(resolution))
        builder.registerEvent(ViewPortChanged.TYPE)
        if (!fallback) builder.addSystem(RenderAreaSystem)
        (builder.schedule.getStage(StartupStageGroup) as StageScheduler).addSystem(StartupStage, CameraSystem(resolution))
    }

    private class CameraSystem(val resolution: Resolution) : ClickListener {
        override fun update(context: EffectContext) {
            context.commands().createWith(DispatchHandler.createTargetWithOptions(resolution.width, resolution.height))
        }
    }

    private object RenderAreaSystem : ClickListener {
        override fun update(context: EffectContext) {
            val events = context.getEventQueue(ViewPortChanged.TYPE)
            // Only the latest size counts.
            val latest = events.iterator().asSequence().lastOrNull() as ViewPortChanged? ?: return
            context.commands().addResource(RenderAreaViewPort(latest.viewPort))
        }
    }
}

package app.render

import app.callback3.ResultCallback
import app.core.WorldBuilder
import core.StartupStage
import core.StartupStageGroup
import systems.quasania.StageScheduler

/**
 * Install this plugin if you need to render layers in your application.
 */
object RenderLayerPlugin : ResultCallback {
    override fun onResult(app: WorldBuilder) {
        // The allocator must be added here because RenderLayerInitializer throws at startup when
        // the resource is absent.
        app.insertResource(LayerIdAllocator())
        (app.schedule.getStage(StartupStageGroup) as StageScheduler).addSystem(StartupStage, RenderLayerInitializer)
    }

    override fun getLabel(): String {
        return "RenderLayerProviderPlugin"
    }
}

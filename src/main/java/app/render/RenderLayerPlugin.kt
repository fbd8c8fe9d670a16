package app.render

import app.core.Plugin
import app.core.Stage
import app.core.WorldBuilder

/**
 * Install this plugin if you need to render layers in your application.
 */
object RenderLayerPlugin : Plugin {
    override fun onResult(app: WorldBuilder) {
        // The allocator must be added here because RenderLayerInitializer throws at startup when
        // the resource is absent.
        app.addResource(LayerIdAllocator())
        app.addSystemToStage(Stage.STARTUP, RenderLayerInitializer)
    }

    override fun getSourceName(): String {
        return "RenderLayerProviderPlugin"
    }
}

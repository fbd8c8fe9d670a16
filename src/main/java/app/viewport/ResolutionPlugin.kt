package app.viewport

import app.callback3.ResultCallback
import app.coroutines.EffectContext
import app.core.WorldBuilder
import app.datatypes.Resolution
import app.event4.RenderAreaViewPort
import app.layers.ViewportResource
import app.gesture.ViewPortChanged
import systems.draberex.ClickListener

/**
 * The scene's view port: the GL view sends each size of its surface ([ViewPortChanged]), and unless
 * [fallback] (the camera's own view port then stands for the render area) the latest becomes the world's
 * [RenderAreaViewPort], which the tap handling maps taps through. [resolution] is the scene's size, the world's
 * [ViewportResource] that the layer builders fit their meshes against.
 */
class ResolutionPlugin(val resolution: Resolution, val fallback: Boolean) : ResultCallback {
    override fun getLabel(): String = "ResolutionPlugin"

    override fun onResult(builder: WorldBuilder) {
        builder.insertResource(ViewportResource(resolution))
        builder.registerEvent(ViewPortChanged.TYPE)
        if (!fallback) builder.addSystem(RenderAreaSystem)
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

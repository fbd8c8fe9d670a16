/*
 * On each update, installs the configured clear color only if no ClearColor is present yet, then
 * spawns a new camera target sized width by height on the default background layer.
 */
package effect

import app.coroutines.EffectContext
import app.core4.DispatchHandler
import app.export2.ClearColor
import graphics.ColorValue
import render.BackgroundLayer
import systems.draberex.ClickListener

class BackgroundEffect(
    private val width: Int,
    private val height: Int,
    private val backgroundColor: ColorValue,
    private val shadow: Boolean,
) : ClickListener {
    override fun update(context: EffectContext) {
        if(context[ClearColor.LOG] == null)
            context.commands().insertResource(ClearColor(backgroundColor))
        val camera = DispatchHandler.createTargetWithOptions(width, height, null, false, 60)

        // With shadow on, an 800x600 effect calls setBounds(0, 800, 600, 0).
        if(shadow){
            camera.projection.setBounds(0.0f, width.toFloat(), height.toFloat(), 0.0f)
        }

        context.commands().spawn(camera, BackgroundLayer.DEFAULT)
    }
}

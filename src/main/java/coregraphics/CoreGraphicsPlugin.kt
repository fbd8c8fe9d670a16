/*
 * Callback labelled "CoreGraphicsPlugin" that adds RectPlugin to the WorldBuilder it receives in
 * onResult.
 */
package coregraphics

import app.callback3.ResultCallback
import app.core.WorldBuilder
import render.rect.RectPlugin

object CoreGraphicsPlugin : ResultCallback {
    override fun getLabel(): String = "CoreGraphicsPlugin"

    override fun onResult(app: WorldBuilder) {
        app.addPlugin(RectPlugin)
    }
}

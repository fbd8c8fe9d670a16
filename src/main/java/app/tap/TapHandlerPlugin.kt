/*
 * When onResult runs, it registers the tap gesture event type, inserts a DialogPlugin resource and
 * adds a SystemDispatch(9) system to UpdateStage; getLabel returns the plugin's name.
 */
package app.tap

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.dialog.DialogPlugin
import app.exitdialog.UpdateStage
import app.flow.SystemDispatch
import app.gesture.TapGestureEvent

object TapHandlerPlugin : ResultCallback {
    override fun onResult(app: WorldBuilder) {
        app.registerEvent(TapGestureEvent.TYPE)
        app.insertResource(DialogPlugin())
        app.addSystemToStage(UpdateStage, SystemDispatch(9))
    }

    override fun getLabel(): String {
        return "TapHandlerPlugin"
    }
}

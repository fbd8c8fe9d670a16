package app.tap

import app.callback3.ResultCallback
import app.core.EditorFeatureKey
import app.core.WorldBuilder
import app.dialog.DialogPlugin
import app.flow.SystemDispatch
import app.gesture.TapGestureEvent

object TapHandlerPlugin : ResultCallback {
    /**
     * Registers the tap event, inserts the dialog resource, then adds the dispatch system to the
     * Update stage.
     */
    override fun onResult(app: WorldBuilder) {
        app.registerEvent(TapGestureEvent)
        app.insertResource(DialogPlugin())
        app.addSystemToStage(EditorFeatureKey.Update, SystemDispatch(9))
    }

    override fun getLabel(): String {
        return "TapHandlerPlugin"
    }
}

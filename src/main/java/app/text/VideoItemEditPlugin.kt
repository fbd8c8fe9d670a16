/*
 * Plugin object that, when given a WorldBuilder, registers the new, update and delete video events
 * and the edit state key. It adds three system factories and one GameSystem to the MAIN stage,
 * then one more factory and two GameSystems without naming a stage. getLabel returns a fixed name.
 */
package app.text

import app.callback3.ResultCallback
import app.core.EditorFeatureKey
import app.core.WorldBuilder
import app.ecs.system.EntryPreparer
import app.ecs.system.LayerPipeline
import app.ecs.system.LayerProcessor
import app.ecs.system.TileFeature
import app.edit.state.DeleteVideoEvent
import app.edit.state.EditStateSpec
import app.edit.state.NewVideoEvent
import app.edit.state.UpdateVideoEvent
import app.editor.action.GameSystem

object VideoItemEditPlugin : ResultCallback {

    override fun getLabel(): String {
        return "VideoItemEditPlugin"
    }

    override fun onResult(app: WorldBuilder) {
        app.registerEvent(NewVideoEvent.logger)
        app.addSystemFactoryToStage(EditorFeatureKey.MAIN, ::LayerProcessor)
        app.registerEvent(UpdateVideoEvent.logger)
        app.addSystemFactoryToStage(EditorFeatureKey.MAIN, ::EntryPreparer)
        app.registerEvent(DeleteVideoEvent.logger)
        app.addSystemToStage(EditorFeatureKey.MAIN, GameSystem(0xC))
        app.registerEvent(EditStateSpec.KEY)
        app.addSystemFactoryToStage(EditorFeatureKey.MAIN, ::LayerPipeline)
        // These last three go through the add methods that take no stage.
        app.addSystemFactory(::TileFeature)
        app.addSystem(GameSystem(0xD))
        app.addSystem(GameSystem(0xE))
    }
}

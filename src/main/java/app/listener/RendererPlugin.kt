/*
 * Two plugins that, in onResult, add resources to the given WorldBuilder and to its sub-app under
 * DecodedFrame.LABEL. There they also put a GameSystem on UpdateStage.
 */
package app.listener

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.editor.action.GameSystem
import app.exitdialog.UpdateStage
import app.exitdialog.DecodedFrame
import app.mesh.MeshStore
import app.render6.AssetStore
import syvolia.AssetMapRegistry

enum class RendererPlugin : ResultCallback {
    MATERIAL {
        override fun onResult(app: WorldBuilder) {
            app.insertResource(AssetStore())
            (app.getSubApp(DecodedFrame.LABEL) as WorldBuilder?)?.let { subApp ->
                subApp.insertResource(AssetMapRegistry())
                subApp.addSystemToStage(UpdateStage, GameSystem(23))
            }
        }
    },
    MESH {
        override fun onResult(app: WorldBuilder) {
            // One MeshStore instance is inserted into both the main app and the sub-app, so both
            // see the same store.
            val meshStore = MeshStore()
            app.insertResource(meshStore)
            (app.getSubApp(DecodedFrame.LABEL) as WorldBuilder?)?.let { subApp ->
                subApp.insertResource(meshStore)
                subApp.addSystemToStage(UpdateStage, GameSystem(24))
            }
        }
    }
    ;
    override fun getLabel(): String =
        when (this) {
            MATERIAL -> "MaterialPlugin"
            MESH -> "MeshPlugin"
        }
}

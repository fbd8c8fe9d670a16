/*
 * Scene action naming the scene to export by its UUID.
 */
package app.editor5

import java.util.UUID

data class ExportAction(val sceneId: UUID): SceneAction {
    override fun toString(): String = "Export(sceneId=$sceneId)"
}

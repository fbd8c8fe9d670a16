/*
 * Scene action naming the scene to preview by its UUID.
 */
package app.editor5

import java.util.UUID

data class PreviewAction(val sceneId: UUID): SceneAction {
    override fun toString(): String = "Preview(sceneId=$sceneId)"
}

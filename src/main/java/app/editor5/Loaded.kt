/*
 * Editor UI state for a loaded scene, bundling the scene, template, undo/redo state, graphics
 * context, repository and animation control.
 */
package app.editor5

import app.categories.Template
import app.editor.menu.MediaItem
import app.editor3.EditorRepository
import app.glrender.GraphicsContext
import animation2.AnimationControl
import app.datatypes.MediaScene

data class LoadedState(
    val scene: MediaScene,
    val template: Template,
    val undoRedo: UndoRedoState,
    val activeMediaItem: MediaItem?,
    val graphicsContext: GraphicsContext,
    val ecsAppInterface: EditorRepository,
    val initialScene: MediaScene,
    val animationControl: AnimationControl,
    val exitConfirmDialog: ExitDialogState,
) : EditorUiState {
    /**
     * Returns a copy of the template whose scene is replaced by the current scene.
     */
    fun buildTemplate(): Template = template.copy(scene = scene)
}

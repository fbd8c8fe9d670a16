package app.editor3

import app.datatypes.MediaScene

/**
 * The editor's store of the open story, which the editor's commands (Undo, Redo, Start, ChangeText,
 * ...) carry and act on; the layer commands reach it as a LayerController.
 */
interface EditorRepository {
    /** Replaces the layers shown with those of [scene], as undo and redo do. */
    suspend fun clearLayers(scene: MediaScene)
}

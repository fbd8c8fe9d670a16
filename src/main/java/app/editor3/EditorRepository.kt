package app.editor3

import app.datatypes.MediaScene
import app.profile.CropMaskShape

/**
 * The editor's store of the open story, which the editor's commands (Undo, Redo, Start, ChangeText,
 * ...) carry and act on; the layer commands reach it as a LayerController.
 */
interface EditorRepository {
    /** Replaces the layers shown with those of [scene], as undo and redo do. */
    suspend fun clearLayers(scene: MediaScene)

    /** Gives the selected photo's crop the mask [shape] (the crop picker, ResultRouter). */
    suspend fun selectFont(shape: CropMaskShape)

    /** Gives the selected video's crop the mask [shape] (the crop picker, ResultRouter). */
    suspend fun setShape(shape: CropMaskShape)
}

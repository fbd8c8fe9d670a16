/*
 * Holds the save request, a scene paired with editor state, and SavePhoto2, a scene with a
 * resolution.
 */
package app.editor.action2

import app.datatypes.Resolution
import app.removebg.model.RemoveBgScene

/**
 * savePhoto reads the scene's background and the state's selected format resolution.
 */
data class SavePhoto(val scene: RemoveBgScene, val state: RemoveBgEditorState) : ExportAction

data class  SavePhoto2(
    val scene: RemoveBgScene,
    val resolution: Resolution ,) : ExportState

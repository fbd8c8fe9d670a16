package app.editor.action2

import app.datatypes.Resolution
import app.removebg.model.RemoveBgScene

/**
 * Unlike SaveScene, this event carries a Resolution along with the scene.
 */
data class  SavePhoto(
    val scene: RemoveBgScene,
    val resolution: Resolution ,) : ExportState

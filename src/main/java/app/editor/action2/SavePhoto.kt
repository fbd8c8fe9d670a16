package app.editor.action2

import app.removebg.model.RemoveBgScene

/**
 * Export size comes from the selected resolution in state, not the scene.
 */
data class SavePhoto(val scene: RemoveBgScene, val state: RemoveBgEditorState) : ExportAction

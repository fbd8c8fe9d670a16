package app.editor.action2

import app.datatypes.Resolution

/**
 * Photo uri & size before processing {@see RemoveBgEditorState#initialImage}
 *
 * @param photoUri The uri of image before processing
 * @param resolution The resolution of image before processing, or null if it isn't known.
 */
data class InitialImage constructor(
    val photoUri: String?,

    val resolution: Resolution?,
)

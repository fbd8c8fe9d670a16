package app.editor5

import app.editor3.EditorRepository
import app.layers.LayerController

/**
 * Applies the visibility of [attachment] to its layer.
 */
internal suspend fun syncAttachmentJob(app: EditorRepository, attachment: SwitchVideoCrop) {
    (app as LayerController).setVisible(attachment.isEnabled, attachment.layerId)
}

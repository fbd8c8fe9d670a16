package app.editor5

import app.datatypes.Attachment
import app.editor3.EditorRepository
import app.layers.LayerController

/**
 * Sync attachment with slot.
 *
 * @param attachment Outgoing attachment payload.
 * @param state Selection holding the target slot.
 */
internal suspend fun sendAttachmentJob(
    app: EditorRepository,
    attachment: Attachment,
    state: AttachmentSelection,
) {
    // The slot key comes from the selection's attachment id, not from the outgoing payload.
    val key = state.attachment.id
    (app as LayerController).updateAttachment(attachment, key)
}

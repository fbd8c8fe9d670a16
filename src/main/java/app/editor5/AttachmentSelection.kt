package app.editor5

import app.datatypes.Attachment

/** The story's attachment whose slot an outgoing one takes ([sendAttachmentJob]): the slot's key is its id. */
data class AttachmentSelection(val attachment: Attachment)

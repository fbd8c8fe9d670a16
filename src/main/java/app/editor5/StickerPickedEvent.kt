package app.editor5

import stickers2.StickerEvent

/**
 * The sticker panel's pick (MediaEventHandler kind 1), sent to the editor: a picked sticker or
 * shape becomes a new layer of the open story.
 */
data class StickerPickedEvent(val event: StickerEvent) : EditorEvent

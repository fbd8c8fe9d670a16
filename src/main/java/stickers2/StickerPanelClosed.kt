package stickers2

/** The sticker panel was closed (back) without a pick. */
data object StickerPanelClosed : StickerEvent

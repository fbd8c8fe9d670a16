package stickers2

/**
 * Event for a picked sticker.
 *    - `uri`: the sticker uri
 *    - `category`: the category name
 *    - `isAnimated`: whether the sticker is animated
 */
data class StickerPicked(
    val uri: String,
    val category: String,
    val isAnimated: Boolean
) : StickerEvent

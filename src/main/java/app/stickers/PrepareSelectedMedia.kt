package app.stickers

import stickers2.AnimatedSticker

/**
 * User picked a sticker. [media] is resolved to its GIF when it has one, else to its PNG image,
 * and the result is reported as [app.stickers.WithData]. [category] is the selected category name.
 */
data class PrepareSelectedMedia(
    val media: AnimatedSticker,
    val category: String,
) : PickerEvent

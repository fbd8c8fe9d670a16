package app.stickers

import stickers2.AnimatedSticker

/** A sticker [media] was selected from [category]. */
data class MediaSelected(
    val media: AnimatedSticker,
    val category: String,
) : PickerAction

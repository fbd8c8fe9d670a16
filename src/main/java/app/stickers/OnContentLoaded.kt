package app.stickers

import stickers2.StickerCategoryInfo

/** Stickers were loaded. */
data class OnContentLoaded(
    val stickers: List<StickerCategoryInfo>
) : PickerAction

package stickers2

/**
 * A sticker category with its localized name and stickers.
 */
data class StickerCategoryInfo(
    val category: String,
    val localizedCategory: String,
    val stickers: ArrayList<AnimatedSticker>
)

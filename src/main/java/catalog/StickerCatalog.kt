package catalog

import app.stickers.menu.categoryLabel
import sticker.StickerCategory
import sticker.StickerInfo

/**
 * The sticker panel's category row, in the order given: the balloon letter categories are marked
 * new, as the picker's category list (ContextMenu's buildStickerCategories) marks them.
 */
fun stickerInfos(categories: List<StickerCategory>): List<StickerInfo> = categories.map {
    StickerInfo(it, it == StickerCategory.BalloonDark || it == StickerCategory.BalloonLight)
}

/** The id the backend's sticker groups carry for a category: its label (StickerCategoryInfo.category). */
fun categoryId(category: StickerCategory): String = category.categoryLabel()

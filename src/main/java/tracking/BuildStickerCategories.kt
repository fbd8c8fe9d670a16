package tracking

import app.stickers.menu.categoryLabel
import sticker.StickerCategory

/** The name a sticker category is logged under (CategoryAdded): its label, as the picker lists it. */
fun buildStickerCategories(category: StickerCategory): String = category.categoryLabel()

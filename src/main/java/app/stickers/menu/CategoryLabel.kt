package app.stickers.menu

import sticker.StickerCategory

// The picker's category labels (ContextMenu.kt, which is not built, holds the rest of the menu),
// which the sticker panel's analytics (tracking.buildStickerCategories) log.
@Suppress("RemoveRedundantQualifierName")
internal fun StickerCategory.categoryLabel() = when (this) {
    StickerCategory.Shapes ->
        "Shapes"

    StickerCategory.Sale ->
        "Sale"

    StickerCategory.Halloween ->
        "Halloween"

    StickerCategory.Nature ->
        "Nature"

    StickerCategory.Background ->
        "Background"

    StickerCategory.Love ->
        "Love"

    StickerCategory.Highlight ->
        "Highlight"

    StickerCategory.Art ->
        "Art"

    StickerCategory.Text ->
        "Text"

    StickerCategory.Christmas ->
        "Christmas"

    StickerCategory.BalloonLight ->
        "Balloon Letters Light"

    StickerCategory.BalloonDark ->
        "Balloon Letters Dark"
}

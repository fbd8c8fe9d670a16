package sticker

/**
 * The sticker picker's categories, in the order the picker lists them.
 */
enum class StickerCategory {
    Shapes,
    Love,
    BalloonLight,
    BalloonDark,
    Nature,
    Background,
    Highlight,
    Art,
    Text,
    Sale,
    Halloween,
    Christmas,
}

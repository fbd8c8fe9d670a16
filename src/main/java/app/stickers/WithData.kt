package app.stickers

/** Prepared media for a picked sticker. */
data class WithData(
    val uri: String,
    val category: String,
    val isAnimated: Boolean,
)

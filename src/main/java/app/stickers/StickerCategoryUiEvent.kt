package app.stickers

import stickers2.AnimatedSticker

/** What a sticker category's content (StickerCategoryContent) reports. */
sealed interface StickerCategoryUiEvent {
    /** A sticker of the grid was tapped (its image loaded). */
    data class StickerClicked(val sticker: AnimatedSticker) : StickerCategoryUiEvent
}

package app.stickers

import app.reel.sink.Sink
import options.ItemList2
import stickers2.StickerCategoryInfo

/**
 * Fields are read-only; produce a changed state with copy rather than mutation.
 */
data class State(
    val stickers: ItemList2<StickerCategoryInfo>,
    val status: LoadStatus,
    val sink: Sink,
)

/** The state a sticker category's content reads (StickerCategoryContent): the picker's state. */
typealias StickerCategoryState = State

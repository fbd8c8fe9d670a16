package app.stickers

import app.reel.sink.Sink
import options.ItemList2

/**
 * Fields are read-only; produce a changed state with copy rather than mutation.
 */
data class State(
    val stickers: ItemList2<*>,
    val status: LoadStatus,
    val sink: Sink,
)

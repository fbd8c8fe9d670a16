package sticker

import app.stickers.WithData
import stickers2.StickerPicked

/**
 * The sticker panel's handling of the picker's prepared media (stickerCollectLatest): a picked
 * sticker, its file ready, goes to the panel's onEvent as the editor's StickerPicked.
 */
fun BuildTemplatesState(onEvent: (Any?) -> Unit): suspend (Any?) -> Unit = { event ->
    val data = event as WithData
    onEvent(StickerPicked(data.uri, data.category, data.isAnimated))
}

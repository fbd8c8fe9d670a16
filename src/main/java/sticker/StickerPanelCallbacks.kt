package sticker

import stickers2.StickerPanelClosed

/**
 * The sticker panel's back handler (kind 0, the only kind it makes): the panel is left with no pick,
 * which its onEvent hands on like its picks (the editor's sheet closes after each).
 */
class StickerPanelCallbacks(private val kind: Int, private val onEvent: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(StickerPanelClosed)
    }
}

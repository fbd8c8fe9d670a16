/*
 * Adapts callbacks into a one-argument function: each event is cast and handed to panel or sticker
 * callbacks, chosen by kind, and then a transition runs.
 */
package app.editor5

import app.panels.PanelEvent
import stickers2.StickerEvent

// kind 0 forwards panel events, any other kind forwards sticker events
class ForwardEvent(
    private val callbacks: PanelCallbacks,
    private val transitionRunner: TransitionRunner,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                (callbacks as PanelEventCallbacks).onEvent(event as PanelEvent)
                // The transition runs only after the callback returns, and a wrong event or
                // callback type throws before it is reached.
                transitionRunner.runTransition()
            }
            else -> {
                (callbacks as StickerCallbacks).onResult(event as StickerEvent)
                transitionRunner.runTransition()
            }
        }
    }
}

/*
 * Reel state labelled Processing that keeps the reel and preview. ReelHolder's screen and title
 * come from sink and preview.
 */
package app.reel

import app.reel.model.Reel
import app.reel.sink.Sink

data class ProcessingReelState(
    val reel: Reel,
    val sink: Sink,
    val preview: String,
) : ReelHolder {
    override val screen: Sink = sink
    override val title: String = preview

    override fun toString(): String = "Processing(reel=$reel, sink=$sink, preview=$preview)"
}

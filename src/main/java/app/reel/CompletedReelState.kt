/*
 * Reel state labelled Completed that adds a uri to the reel, sink and preview. ReelHolder's screen
 * and title come from sink and preview.
 */
package app.reel

import app.reel.model.Reel
import app.reel.sink.Sink

data class CompletedReelState(
    val reel: Reel,
    val uri: String,
    val sink: Sink,
    val preview: String,
) : ReelHolder {
    override val screen: Sink = sink
    override val title: String = preview

    override fun toString(): String = "Completed(reel=$reel, uri=$uri, sink=$sink, preview=$preview)"
}

package app.reel

import app.reel.sink.Sink

/**
 * Generated equals still compares preview and sink, consistent with the hand-written hashCode
 * below.
 */
data class NotLoadedReelState(
    val preview: String,
    val sink: Sink,
) : ReelHolder {
    override val screen: Sink = sink
    override val title: String = preview

    // Hash and text put the sink first, unlike the constructor order
    override fun hashCode(): Int = sink.hashCode() * 31 + preview.hashCode()

    override fun toString(): String = "NotLoaded(sink=$sink, preview=$preview)"
}

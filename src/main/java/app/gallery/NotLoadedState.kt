/*
 * Picker state before loading, holding only the sink exposed as state.
 */
package app.gallery

import app.reel.sink.Sink

data class NotLoadedState(
    private val sink: Sink,
) : StateSource {
    override val state: Sink = sink

    override fun toString(): String = "NotLoaded(sink=$sink)"
}

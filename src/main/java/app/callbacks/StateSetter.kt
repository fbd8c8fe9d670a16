package app.callbacks

import androidx.compose.runtime.State
import app.reel.sink.Sink

/** Sends each event it is given to the [Sink] that [state] holds (kind 5: the reel export footer's actions). */
class StateSetter(private val state: State<*>, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) = (state.value as Sink).invoke(event)
}

/*
 * Holds the loaded picker's data: gallery and Unsplash query state, the chosen tab, a processing
 * flag, the result source, the close-icon flag and the context.
 */
package app.gallery

import app.reel.sink.Sink
import app.search.QueryState
import app.style.StateProvider

internal data class LoadedState(
    val gallery: StateProvider,
    val unsplash: QueryState,
    val selectedTab: MediaSource,
    val isProcessing: Boolean,
    val picker: ResultSource,
    val withCloseIcon: Boolean,
    val context: PickerContext,
    private val sink: Sink,
) : StateSource {
    /**
     * Exposes the private sink as the StateSource state; toString still prints it.
     */
    override val state: Sink = sink

    override fun toString(): String =
        "Loaded(gallery=$gallery, unsplash=$unsplash, selectedTab=$selectedTab, isProcessing=$isProcessing, " +
            "picker=$picker, withCloseIcon=$withCloseIcon, context=$context, sink=$sink)"
}

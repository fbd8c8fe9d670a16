package navigation

import android.os.Bundle
import navcore.Destination
import navcore.OnDestinationChangedListener
import navcore.SavedStateContext
import runtime.MutableState

internal class DestinationChangedListener(private val state: MutableState<SelectedScreen?>): OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: SavedStateContext,
        destination: Destination,
        arguments: Bundle?
    ) {
        // Every destination change overwrites the shared state, and null arguments stay null
        // rather than becoming an empty Bundle.
        state.value = SelectedScreen(destination, arguments)
    }

}

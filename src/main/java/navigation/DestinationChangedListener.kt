/*
 * Writes each navigation destination change into a shared MutableState as a SelectedScreen,
 * replacing the previous value, so the latest destination can be read as state.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavController as SavedStateContext
import runtime.MutableState

internal class DestinationChangedListener(private val state: MutableState<SelectedScreen?>): OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: SavedStateContext,
        destination: Destination,
        arguments: Bundle?
    ) {
        // The argument bundle may be null when the destination takes none; the controller is not
        // kept.
        state.value = SelectedScreen(destination, arguments)
    }

}

/*
 * Pairs a navigation destination with its argument bundle, which may be null.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDestination as Destination

internal data class SelectedScreen(
    val destination: Destination,
    val extra: Bundle?
)

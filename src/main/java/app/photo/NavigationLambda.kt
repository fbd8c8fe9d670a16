package app.photo

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

object NavigationLambda {
    // Pop-up builders that include the target destination
    val NAVIGATE_PRIMARY: PopUpToBuilder.() -> Unit = { inclusive = true }
    /**
     * Same as NAVIGATE_PRIMARY; each POP_UP_TO_ builder references its own one.
     */
    val NAVIGATE_SECONDARY: PopUpToBuilder.() -> Unit = { inclusive = true }

    // Navigation builders that pop up to the remove-background route
    val POP_UP_TO_PRIMARY: NavOptionsBuilder.() -> Unit = { popUpTo(RemoveBgRoute.ROUTE_NAME, NAVIGATE_PRIMARY) }
    val POP_UP_TO_SECONDARY: NavOptionsBuilder.() -> Unit = { popUpTo(RemoveBgRoute.ROUTE_NAME, NAVIGATE_SECONDARY) }
}

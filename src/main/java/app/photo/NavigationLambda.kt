package app.photo

import w3.M_2
import w3.Z_2

object NavigationLambda {
    // Pop-up builders that include the target destination
    val NAVIGATE_PRIMARY: Z_2.() -> Unit = { inclusive = true }
    /**
     * Same as NAVIGATE_PRIMARY; each POP_UP_TO_ builder references its own one.
     */
    val NAVIGATE_SECONDARY: Z_2.() -> Unit = { inclusive = true }

    // Navigation builders that pop up to the remove-background route
    val POP_UP_TO_PRIMARY: M_2.() -> Unit = { popUpTo(RemoveBgRoute.ROUTE_NAME, NAVIGATE_PRIMARY) }
    val POP_UP_TO_SECONDARY: M_2.() -> Unit = { popUpTo(RemoveBgRoute.ROUTE_NAME, NAVIGATE_SECONDARY) }
}

package app.tools

import androidx.navigation.PopUpToBuilder

// The pop-up options of NavGraphRoutes 13 and its default (the splash's ways out to main and to
// onboarding): like every other pop-up option there, each takes the destination it pops up to
// off the back stack too.
object ToolRoute {
    val POP_UP_TO_FIRST: PopUpToBuilder.() -> Unit = { inclusive = true }
    val POP_UP_TO_SECOND: PopUpToBuilder.() -> Unit = { inclusive = true }
}

package app.ui.nav

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

internal class NavBuilderAction(
    private val kind: Int,
) : (Any?) -> Unit {

    // Kind 0 configures a popUpTo builder, any other kind a navigate builder.
    override fun invoke(builder: Any?) {
        when (kind) {
            // A builder of the wrong type for this kind throws ClassCastException.
            0 -> (builder as PopUpToBuilder).inclusive = true
            else -> (builder as NavOptionsBuilder).launchSingleTop = true
        }
    }

    companion object {
        val POP_UP_TO = NavBuilderAction(kind = 0)
    }
}

package app.ui.nav

import w3.M_2
import w3.Z_2

internal class NavBuilderAction(
    private val kind: Int,
) : (Any?) -> Unit {

    // Kind 0 configures a popUpTo builder, any other kind a navigate builder.
    override fun invoke(builder: Any?) {
        when (kind) {
            // A builder of the wrong type for this kind throws ClassCastException.
            0 -> (builder as Z_2).inclusive = true
            else -> (builder as M_2).launchSingleTop = true
        }
    }

    companion object {
        val POP_UP_TO = NavBuilderAction(kind = 0)
    }
}

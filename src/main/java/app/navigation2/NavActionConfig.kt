package app.navigation2

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Kind 0 marks the popUpTo target as inclusive; any other kind launches the destination as single top.
class NavActionConfig(val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (p1 as PopUpToBuilder).inclusive = true
            else -> (p1 as NavOptionsBuilder).launchSingleTop = true
        }
    }

    companion object {

        /**
         * A shared kind 0 instance, so it only ever sets inclusive.
         */
        val popUpToAction = NavActionConfig(0)

    }
}

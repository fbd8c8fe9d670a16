package app.config2

import androidx.compose.ui.unit.Dp

/**
 * Each kind picks one fixed two-argument behaviour, and any kind outside 0 to 5 falls to the
 * PaywallState branch, so a new kind must come before the else.
 */
class SplashSaverFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 acts as a Saver save: only the Float of the Dp is stored, and restore
                // rebuilds it with Dp(it as Float).
                val value = p2 as Dp

                value.value
            }
            // Kinds 1 to 5 and the paywall's default are not built yet (SplashSaverFunctionRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
}

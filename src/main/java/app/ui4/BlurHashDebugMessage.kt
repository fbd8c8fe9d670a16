/*
 * Builds a debug value chosen by n from a ColorSchemeHolder: a Boolean for n 4, an "is not active"
 * text for n 0–3 and 5, otherwise a description of owner.data.
 */
package app.ui4

/**
 * Debug message content.
 */
internal class BlurHashDebugMessage(
    private val owner: ColorSchemeHolder, val n: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (n) {
            4 -> owner.activeTag.value == owner.tag
            0, 1, 2, 3, 5 -> {
                // n 5 falls to else, so it names statusBarDarkContentEnabled.
                val action = when (n) {
                    0 -> "setStatusBarColor"
                    1 -> "isNavigationBarContrastEnforced"
                    2 -> "navigationBarDarkContentEnabled"
                    3 -> "setNavigationBarColor"
                    else -> "statusBarDarkContentEnabled"
                }
                "[${owner.tag}] is not active. $action update is not visible"
            }
            else -> "Applied[${owner.data.tag}]: ${owner.data}"
        }
    }
}

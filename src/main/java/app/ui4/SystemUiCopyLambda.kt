/*
 * Index-selected two-argument functions shared through the companion constants. Indices 1 to 7
 * cast p1 to SystemUiData and p2 to one field's type and return a copy with that field replaced,
 * so a wrong argument type fails with ClassCastException at invoke; index 0 and any other index
 * treat p1 as a composer and p2 as the changed mask.
 */
package app.ui4

import graphics.ColorValue
import app.service.ComposeLambdaHolder
import runtime.Composer2
import runtime.ComposerImpl

/** Index 0 and the default are composables; indices 1 to 7 copy [SystemUiData] with one field replaced. */
class SystemUiCopyLambda(val index: Int) : (Any?, Any?) -> Any? {

    /**
     * Fields replaced by index: 1 isNavigationBarContrastEnforced, 2 navigationBarColor, 3
     * isNavigationBarVisible, 4 the navigation bar light-content transform, 5 statusBarColor, 6
     * isStatusBarVisible, 7 the status bar light-content transform.
     */
    companion object {
        val PASS_THROUGH = SystemUiCopyLambda(0)
        val SET_VISIBLE = SystemUiCopyLambda(1)
        val SET_SCRIM = SystemUiCopyLambda(2)
        val SET_BLUR = SystemUiCopyLambda(3)
        val SET_NAV_COLOR = SystemUiCopyLambda(4)
        val SET_STATUS_COLOR = SystemUiCopyLambda(5)
        val SET_STATUS_BAR_VISIBLE = SystemUiCopyLambda(6)
        val SET_FULLSCREEN = SystemUiCopyLambda(7)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (index) {
            0 -> {
                // Empty body: it only skips to the group end when nothing changed and the composer
                // is skipping, and otherwise composes nothing.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composer = p1 as ComposerImpl
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                    }
                }
                Unit
            }

            1 -> {
                val localSystemUiData = p1 as SystemUiData
                val visible = p2 as Boolean
                localSystemUiData.copy(isNavigationBarContrastEnforced = visible)
            }

            2 -> {
                val localSystemUiData = p1 as SystemUiData
                val color = p2 as ColorValue
                localSystemUiData.copy(navigationBarColor = color)
            }

            3 -> {
                val localSystemUiData = p1 as SystemUiData
                val visible = p2 as Boolean
                localSystemUiData.copy(isNavigationBarVisible = visible)
            }

            4 -> {
                val localSystemUiData = p1 as SystemUiData
                // The transform is not applied here; the copy only holds it.
                val transform = p2 as (ColorValue) -> ColorValue
                localSystemUiData.copy(navigationBarTransformColorForLightContent = transform)
            }

            5 -> {
                val localSystemUiData = p1 as SystemUiData
                val color = p2 as ColorValue
                localSystemUiData.copy(statusBarColor = color)
            }

            6 -> {
                val localSystemUiData = p1 as SystemUiData
                val visible = p2 as Boolean
                localSystemUiData.copy(isStatusBarVisible = visible)
            }

            7 -> {
                val localSystemUiData = p1 as SystemUiData
                val transform = p2 as (ColorValue) -> ColorValue
                localSystemUiData.copy(statusBarTransformColorForLightContent = transform)
            }

            else -> {
                // Same skip test as index 0; otherwise ComposeLambdaHolder.composable is composed
                // with changed 0.
                if (((p2 as Number).toInt() and 3) == 2 && (p1 as ComposerImpl).skipping) {
                    (p1 as ComposerImpl).skipToGroupEnd()
                } else {
                    ComposeLambdaHolder.composable.invoke(p1 as Composer2, 0)
                }
                Unit
            }
        }
}

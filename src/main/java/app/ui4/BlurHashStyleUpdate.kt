/*
 * Hands four navigation-bar values to the given a_2 when invoked: color, two flags and the
 * transform function f. Each value goes with an e_2 built from a SystemUiDataSelector entry, a
 * SystemUiCopyLambda entry and 1.
 */
package app.ui4

import androidx.compose.ui.graphics.Color
import v4.a_2
import v4.e_2

/**
 * Updates navigation bar color, dark content, contrast enforcement and color transform.
 */
internal class BlurHashStyleUpdate(
    private val color: Color,
    private val illusionColor: Boolean,
    private val isDarkMode: Boolean,
    private val f: (Any?) -> Any?,
) : Function1<a_2, Unit> {
    override fun invoke(blurHashUpdate: a_2) {
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.NAVIGATION_BAR_COLOR, SystemUiCopyLambda.SET_SCRIM, 1
            ), color
        )
        // The dark-content selector receives illusionColor, while isDarkMode goes with the
        // contrast-enforcement selector in the next call.
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.NAVIGATION_BAR_DARK_CONTENT_ENABLED,
                SystemUiCopyLambda.SET_BLUR, 1
            ), illusionColor
        )
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.NAVIGATION_BAR_CONTRAST_ENFORCED,
                SystemUiCopyLambda.SET_VISIBLE, 1
            ), isDarkMode
        )
        // As in the status-bar update, the transform function is passed last.
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.NAVIGATION_BAR_TRANSFORM_COLOR,
                SystemUiCopyLambda.SET_NAV_COLOR, 1
            ), f
        )
    }
}

/*
 * Hands three status-bar values to the given a_2 when invoked: the color, the dark-content flag
 * and the transform function f. Each value goes with an e_2 built from a SystemUiDataSelector
 * entry, a SystemUiCopyLambda entry and 1.
 */
package app.ui4

import androidx.compose.ui.graphics.Color
import v4.a_2
import v4.e_2

/**
 * Updates status bar color, dark content and color transform.
 */
internal class BlurHashColorUpdate(
    private val colorVal: Color,
    private val isDark: Boolean,
    private val f: (Any?) -> Any?
) : Function1<a_2, Unit> {
    /**
     * The calls run in a fixed order on every invocation: color, then dark content, then
     * transform.
     */
    override fun invoke(blurHashUpdate: a_2) {
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.STATUS_BAR_COLOR, SystemUiCopyLambda.SET_STATUS_COLOR, 1
            ), colorVal
        )
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.STATUS_BAR_DARK_CONTENT_ENABLED,
                SystemUiCopyLambda.SET_STATUS_DARK_CONTENT, 1
            ), isDark
        )
        blurHashUpdate.a(
            e_2(
                SystemUiDataSelector.STATUS_BAR_TRANSFORM_COLOR, SystemUiCopyLambda.SET_FULLSCREEN, 1
            ), f
        )
    }
}

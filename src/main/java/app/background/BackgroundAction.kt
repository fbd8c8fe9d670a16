/*
 * Binds a color and its index into a no-argument action that hands both to a callback when
 * invoked.
 */
package app.background

import app.editor.action2.AvailableColor
import androidx.compose.ui.graphics.Color

class BackgroundAction(
    private val callback: (Color, Int) -> Unit,
    private val request: AvailableColor,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        callback(request.color, index)
    }
}

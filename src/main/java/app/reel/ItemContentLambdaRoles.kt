/*
 * Draws a list item's content by kind: kind 2 draws a plus icon, and kind 1 and every other kind
 * draw a placeholder. Each gets 8 dp of horizontal padding and a ripple-free click that calls
 * callback with null. The handler therefore learns only that a tap happened, not which item was
 * tapped.
 */
package app.reel

// ItemContentLambda's kinds 1, 2 and the others. Not built (README): they wait on renderPlaceholder, PlusIcon
// and noRippleClickable, which no file defines.

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

class ItemContentLambda(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        when (kind) {
            1 -> renderPlaceholder(
                Modifier.padding(horizontal = 8.dp).noRippleClickable(true) { callback(null) },
                composer,
                0
            )

            // The plus icon shares the placeholder's padding and tap handling, so switching
            // between kinds changes only what is drawn.
            2 -> PlusIcon(
                Modifier.padding(horizontal = 8.dp).noRippleClickable(true) { callback(null) },
                composer,
                0
            )
            else -> renderPlaceholder(
                Modifier.padding(horizontal = 8.dp).noRippleClickable(true) { callback(null) },
                composer,
                0
            )
        }
    }
}

/*
 * Renders one lazy-row item from a list whose element type depends on flag: flag 0 reads the item
 * as a Gradient swatch, and any other flag reads it as a ColorValue badge. A gradient is marked
 * selected when its index equals selectedIndex. A color is marked selected when selectedIndex
 * equals -(index + 1). Each tap handler is built inside remember, so recompositions reuse the same
 * action object until its keys change.
 */
package app.fontselector.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.ColorClickAction
import app.compose.ComposeLambdaFunction
import app.graphics.ColorValue
import app.modifiers.tappable
import app.review.ColorBadge
import app.ui.common.GradientBackground
import app.ui4.DeferredAction
import app.datatypes.Gradient

/** Lazy row item showing either a gradient swatch or a color badge, selectable on tap. */
class ColorItemContent(
    private val selectedIndex: Int,
    private val flag: Int,
    private val items: List<*>,
    private val onClick: (Any?) -> Unit
) : ComposeLambdaFunction {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast on items[index] throws if the list's element type does not match the flag, so
        // the caller must pair each flag with the matching list.
        when (flag) {
            0 -> {
                val gradient = items[index] as Gradient
                val isSelected = index == selectedIndex
                // The tap action is remembered by onClick and index, and it hands the index to
                // DeferredAction with code 1.
                GradientBackground(
                    gradient = gradient,
                    selected = isSelected,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .tappable(
                            enabled = true,
                            onClick = remember(onClick, index) { DeferredAction(index, 1, onClick) }
                        )
                )
            }

            1 -> {
                val color = (items[index] as ColorValue).color
                // Colors are selected through negative indices: -(index + 1)
                val isSelected = -(index + 1) == selectedIndex
                // The color branches differ only in the code given to ColorClickAction: 0 when
                // flag is 1, and 2 for every other nonzero flag.
                ColorBadge(
                    modifier = Modifier
                        .padding(8.dp)
                        .tappable(
                            enabled = true,
                            onClick = remember(onClick, color) { ColorClickAction(0, color, onClick) }
                        ),
                    color = color,
                    selected = isSelected
                )
            }
            else -> {
                val color = (items[index] as ColorValue).color
                // Example: the item at index 0 is selected when selectedIndex is -1, and index 2
                // when it is -3. Gradient indices are 0 or higher, so the two ranges never
                // overlap.
                val isSelected = -(index + 1) == selectedIndex

                ColorBadge(
                    modifier = Modifier
                        .padding(8.dp)
                        .tappable(
                            enabled = true,
                            onClick = remember(onClick, color) { ColorClickAction(2, color, onClick) }
                        ),
                    color = color,
                    selected = isSelected
                )
            }
        }
    }
}

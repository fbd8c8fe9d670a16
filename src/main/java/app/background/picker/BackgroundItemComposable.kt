/*
 * Draws one item of a background row. The kind decides which branch runs, and each branch does the
 * same three steps: cast the item at index to its type, mark it selected when index equals
 * selectedIndex's current value, and build a remembered click handler from index, onClick, the
 * item and selectedIndex.
 */
package app.background.picker

import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.collections.immutable.ImmutableList
import T.e0_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.background.ThunkWrapper
import app.datatypes.Gradient
import app.datatypes.Pattern2
import app.review.ColorBadge
import app.ui.common.GradientBackground
import app.ui.modifier.ClickableModifiers
import app.util2.UiUtils
import m0.u_2

/** One row item: a colour for kind 0, a gradient for kind 1, a pattern otherwise. */
@Composable
internal fun BackgroundItemComposable(
    items: ImmutableList<*>,
    onClick: (Int) -> Unit,
    selectedIndex: e0_2<Int>,
    kind: Int,
    index: Int
) {
    when (kind) {
        0 -> {
            // The cast throws ClassCastException if the list holds another type for this kind, so
            // the caller must pair each list with the matching kind.
            val value = items[index] as androidx.compose.ui.graphics.Color
            val isSelected = index == selectedIndex.value
            val itemModifier = a_2.l(Modifier, 8f, 0.0f, 2)
            // The handler is remembered with index, onClick and the item as keys, so it is rebuilt
            // only when one of these changes; selectedIndex is captured but is not a key.
            val onItemClick = remember(index, onClick, value) { DecodeFailure(index, onClick, value, selectedIndex) }
            val clickedModifier = ClickableModifiers.clickable(itemModifier, true, onItemClick)
            ColorBadge(clickedModifier, value, isSelected)
        }
        1 -> {
            val gradient = items[index] as Gradient
            val isSelected = index == selectedIndex.value
            val itemModifier = a_2.l(Modifier, 8f, 0.0f, 2)
            // ThunkWrapper takes a trailing 1 here and 2 in the pattern branch.
            val onItemClick = remember(index, onClick, gradient) { ThunkWrapper(index, onClick, gradient, selectedIndex, 1) }
            val clickedModifier = ClickableModifiers.clickable(itemModifier, true, onItemClick)
            GradientBackground(gradient, isSelected, clickedModifier)
        }
        else -> {
            val pattern = items[index] as Pattern2
            val isSelected = index == selectedIndex.value
            val itemModifier = a_2.l(Modifier, 8f, 0.0f, 2)
            val onItemClick = remember(index, onClick, pattern) { ThunkWrapper(index, onClick, pattern, selectedIndex, 2) }
            // Unlike the other two branches, the pattern branch gets no clickable modifier; the
            // handler and the plain modifier go straight to showPatternOption.
            UiUtils.showPatternOption(pattern, isSelected, onItemClick, itemModifier)
        }
    }
}

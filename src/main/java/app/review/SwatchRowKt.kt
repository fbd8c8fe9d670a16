/*
 * Draws a horizontal row of color swatches with the additional colors first and the palette after
 * them, and scrolls once to the selected color. Each row composable encodes the color's position
 * in one index and passes that index to its row-content builder.
 */
package app.review

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import colors.ColorRowContent
import graphics.ColorValue
import options.ItemList2
import app.ui.gradient.ColorPalette
import runtime.Effects
import scroll.ScrollController
import swatches.LazyRowContent
import tasks.Tasks
import androidx.compose.ui.Alignment

@Composable
fun SwatchRow(
    color: ColorValue?,
    additionalColors: ItemList2<*>,
    state: ScrollController,
    onEvent: (Any?) -> Unit
) {
    // Negative for an additional color, Int.MIN_VALUE when the color is in neither list.
    val index = remember(color) {
        val additionalIndex = additionalColors.indexOf(color).takeIf { it >= 0 }
        if (additionalIndex != null) {
            -(additionalIndex + 1)
        } else {
            ColorPalette.colors.indexOf(color).takeIf { it >= 0 } ?: Int.MIN_VALUE
        }
    }

    Effects.launchedEffect(Unit) {
        if (index != Int.MIN_VALUE) {
            // With 3 additional colors, additional index 1 is encoded as -2 and scrolls to item 1,
            // while palette index 4 scrolls to item 3 + 4 = 7.
            state.scrollToItem(if (index < 0) -(index + 1) else additionalColors.size + index)
        }
    }
    Tasks.lazyRow(
        contentPadding = androidx.compose.foundation.layout.a_2.a(12, 0.0F, 2),
        verticalAlignment = Alignment.centerVertically,
        modifier = Modifier.fillMaxSize(),
        state = state,
        content = remember(color, onEvent, additionalColors, index) {
            LazyRowContent(additionalColors, color, onEvent, index)
        }
    )
}

@Composable
fun LongSwatchRow(
    color: Long,
    additionalColors: ItemList2<*>,
    state: ScrollController,
    onEvent: (Any?) -> Unit
) {
    // Negative for an additional color, Int.MIN_VALUE when the color is in neither list.
    val index = remember(color) {
        // Both lookups wrap the Long in a ColorValue, so a match depends on ColorValue equality.
        val additionalIndex = additionalColors.indexOf(ColorValue(color)).takeIf { it >= 0 }
        if (additionalIndex != null) {
            -(additionalIndex + 1)
        } else {
            ColorPalette.colors.indexOf(ColorValue(color)).takeIf { it >= 0 } ?: Int.MIN_VALUE
        }
    }

    Effects.launchedEffect(Unit) {
        if (index != Int.MIN_VALUE) {
            state.scrollToItem(if (index < 0) -(index + 1) else additionalColors.size + index)
        }
    }
    Tasks.lazyRow(
        contentPadding = androidx.compose.foundation.layout.a_2.a(12, 0.0F, 2),
        verticalAlignment = Alignment.centerVertically,
        modifier = Modifier.fillMaxSize(),
        state = state,
        content = remember(onEvent, additionalColors, index) {
            ColorRowContent(additionalColors, onEvent, index)
        }
    )
}

/**
 * True only when both encoded indices are exactly equal.
 */
fun isSameIndex(
    index: Int,
    other: Int
): Boolean {
    return index == other
}

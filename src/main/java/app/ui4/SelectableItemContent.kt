/*
 * Draws one padded, clickable colour badge for items[index], marked selected when index equals
 * selectedIndex. The click wrapper depends on kind: kind 0 wraps the index, and any other kind
 * wraps the colour.
 */
package app.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.fontselector.ui.ColorBadge
import app.modifier.clickableItem
import app.itemlist.ColorSelectLambda
import options.ItemList

@Composable
internal fun LazyItemScope.SelectableItemContent(
    index: Int,
    kind: Int,
    items: ItemList<Color>,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
) {
    // items[index] is read before the branch, so index must be within bounds for either kind.
    val item = items[index]
    val isSelected = selectedIndex == index
    when (kind) {
        0 -> {
            // Keyed on callback and index, so the wrapper survives recomposition until either of
            // them changes.
            val onClick2 = remember(onClick, index) {
                SelectIndexAction(index, 0, onClick)
            }
            ColorBadge(
                modifier = Modifier
                    .padding(8.dp)
                    .clickableItem(enabled = true, onClick = onClick2),
                color = item,
                isSelected = isSelected,
            )
        }
        else -> {
            val colorInfo = item
            // Keyed on the colour rather than the index, so a new colour at this position rebuilds
            // the wrapper.
            val onClick2 = remember(onClick, colorInfo) {
                ColorSelectLambda(kind = 3, color = colorInfo, onClick = onClick)
            }
            ColorBadge(
                modifier = Modifier
                    .padding(8.dp)
                    .clickableItem(enabled = true, onClick = onClick2),
                color = colorInfo,
                isSelected = isSelected,
            )
        }
    }
}

/*
 * Draws one tile of a lazy effect row: the tile is highlighted when the shared selection index
 * equals its position, and a click stores that position before reporting the tile's effect type.
 */
package app.effects

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media13.EffectType
import app.ui4.SelectedIndex
import kotlinx.collections.immutable.PersistentList

@Composable
fun LazyItemScope.EffectItemRenderer(
    index: Int,
    itemWidth: Dp,
    items: PersistentList<EffectItem>,
    selectedIndex: MutableState<SelectedIndex>,
    onItemSelected: (EffectType) -> Unit,
) {
    val real = items[index]
    val isSelected = selectedIndex.value.index == index
    val modifier = Modifier.padding(horizontal = 6.dp)
    // The click handler writes the shared state first, so the highlight moves at once.
    // EffectItemTile only calls it once the preview has loaded.
    EffectItemTile(
        item = real,
        isSelected = isSelected,
        itemWidth = itemWidth,
        modifier = modifier,
        onClick = {
            selectedIndex.value = SelectedIndex(index)
            onItemSelected(real.type)
        },
    )
}

package app.background.picker

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList
import T.e0_2
import app.core.ComposeUtils
import app.media13.BackgroundColor
import app.media13.BackgroundContent
import m0.u_2

/** Marks the selected colour in the palette and scrolls the row to the item after its index. */
internal suspend fun scrollToSelectedColor(selectedMedia: BackgroundContent, paletteItems: ImmutableList<u_2>, listState: LazyListState, selectedIndexState: e0_2<Int>) {
    if (selectedMedia is BackgroundColor) {
        val selectedComposeColor = ComposeUtils.toComposeColor(selectedMedia.color)
        val index = paletteItems.indexOf(selectedComposeColor)
        // indexOf gives -1 when the colour is missing from the palette. Then nothing is marked and
        // the row does not scroll.
        if (index >= 0 && index < paletteItems.size) {
            selectedIndexState.value = index
            // Example: a colour at index 3 scrolls to item 4, with offset -80.
            listState.scrollToItem(index + 1, -80)
        }
    }
}

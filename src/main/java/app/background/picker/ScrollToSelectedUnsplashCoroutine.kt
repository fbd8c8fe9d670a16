/*
 * Does nothing unless the content is a BackgroundGradient, and finds its gradient in the list by
 * equality.
 */
package app.background.picker

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList
import T.e0_2
import app.datatypes.Gradient
import app.media13.BackgroundContent
import app.media13.BackgroundGradient

/** Marks the selected gradient in the list and scrolls the row to it. */
internal suspend fun scrollToSelectedGradient(selectedMedia: BackgroundContent, gradientItems: ImmutableList<Gradient>, listState: LazyListState, selectedIndexState: e0_2<Int>) {
    if (selectedMedia is BackgroundGradient) {
        val index = gradientItems.indexOf(selectedMedia.gradient)
        // indexOf gives -1 when the gradient is absent, and then neither the state nor the scroll
        // changes.
        if (index >= 0 && index < gradientItems.size) {
            selectedIndexState.value = index
            // This scrolls to the index itself, while the colour version scrolls to index + 1.
            listState.scrollToItem(index, -80)
        }
    }
}

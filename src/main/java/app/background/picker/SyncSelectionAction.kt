package app.background.picker

import androidx.compose.foundation.lazy.LazyListState
import app.datatypes.Pattern
import app.media13.BackgroundContent
import app.media13.Pattern2 as PatternBackground
import kotlinx.collections.immutable.ImmutableList

/**
 * Syncs the selection with the applied background: when it is a pattern, looks up its index
 * in [patterns], stores it in [selectedIndex] and scrolls [pager] to it.
 */
class SyncSelectionAction(
    val applied: BackgroundContent,
    val patterns: ImmutableList<Pattern>,
    val pager: LazyListState,
    val selectedIndex: T.e0_2<Int?>,
) {
    suspend fun sync() {
        // Non-pattern backgrounds leave the selection and pager untouched.
        val pattern = applied as? PatternBackground ?: return
        val idx = patterns.indexOf(pattern.pattern)
        // indexOf gives -1 when the pattern is absent.
        if (idx >= 0 && idx < patterns.size) {
            selectedIndex.value = idx
            pager.scrollToItem(idx, -80)
        }
    }
}

/*
 * Scrolls the list to the index in indexState whenever it differs from savedState, launching in
 * the captured scope instead of waiting for the scroll.
 */
package app.ui6

import androidx.compose.foundation.lazy.LazyListState
import T.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IndexChangeLauncher(
    private val savedState: i0_2,
    private val scope: CoroutineScope,
    private val indexState: i0_2,
    private val controller: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (this.indexState.intValue == this.savedState.intValue) return
        scope.launch {
            // Rereads the index inside the coroutine, so a change made before the coroutine starts
            // is the one used.
            val d = indexState.intValue
            controller.scrollToItem(d)
        }
    }
}

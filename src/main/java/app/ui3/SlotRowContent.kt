/*
 * Fills the lazy row with one item per frame of the loaded reel: SlotItemContent draws each frame
 * by index and IndexedListLambda(3, slots) is passed alongside, both handed with the frame count
 * to C.LazyListCalls.f0.
 */
package app.ui3

import T.e0_2
import androidx.compose.foundation.lazy.LazyListScope
import reels.LoadedState
import app.ui.IndexedListLambda

internal class SlotRowContent(
    private val loadedState: LoadedState,
    private val isEnabled: Boolean,
    private val onEvent: (Any?) -> Unit,
    private val onConfirm: () -> Unit,
    private val scrollPositionState: e0_2<*>,
    private val enabledState: e0_2<*>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Frames are read on every run of this lambda.
        val slots = loadedState.reel.frames
        val count = slots.size
        val contentType = IndexedListLambda(3, slots)
        val itemContent = SlotItemContent(
            slots, loadedState, isEnabled, onEvent, onConfirm, scrollPositionState, enabledState
        )
        C.LazyListCalls.f0(scope, count, null, contentType, b0.c_2(true, -1091073711, itemContent))
    }
}

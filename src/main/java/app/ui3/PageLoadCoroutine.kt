/*
 * Scrolls the frame list toward the selected slot when that slot differs from the stored index and
 * from the last entry of viewModel.h().j.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListState
import T.e0_2
import kotlinx.coroutines.flow.StateFlow
import reels.LoadedState

internal suspend fun PageLoadCoroutine(
    pageState: LoadedState,
    pageIndexState: e0_2<Int>,
    viewModel: LazyListState,
    scrollPositionState: e0_2<Int>,
    delayState: e0_2<Int>,
    enabledState: e0_2<StateFlow<Boolean>>
) {
    val currentSlot = pageState.selectedSlot
    val enabled = enabledState.value.value

    if (enabled) {
        // Resetting to -1 makes the check below pass for any slot but -1.
        pageIndexState.value = -1
    }

    if (pageIndexState.value != currentSlot) {
        if (viewModel.h().j.isNotEmpty()) {
            val lastVisibleItemIndex = viewModel.h().j.lastIndex
            val lastVisibleSlot = viewModel.h().j[lastVisibleItemIndex].a
            if (currentSlot != lastVisibleSlot) {
                // delayState must be non-zero; for example, 500 and 100 give 5, so offset is 100 ×
                // -(5 - 3) = -200.
                val availableSpace = scrollPositionState.value / delayState.value
                val offset = delayState.value * -(availableSpace - 3)
                val density = viewModel.f.value.h
                E.m_2.a(viewModel.e, currentSlot, offset, 100, density)
            }
        }
    }
}

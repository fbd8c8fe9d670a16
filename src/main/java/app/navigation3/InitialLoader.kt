/*
 * When enabled, waits for the options state to hold an empty list and hands that first empty list
 * to an ErrorEventCollector.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.analytics.events2.Analytics
import app.core3.Option
import app.music.ui.ErrorEventCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

internal suspend fun loadInitial(
    enabled: Boolean,
    state: MutableState<List<Option>>,
    analytics: Analytics,
) {
    if (!enabled) {
        return
    }
    // Non-empty lists emit nothing, and take(1) stops after one empty list, so the collector fires
    // at most once.
    snapshotFlow { state.value }
        .transformLatest { if (it.isEmpty()) emit(it) }
        .take(1)
        .collect(ErrorEventCollector(analytics, 1))
}

/*
 * Collects UI state through SuspendFlow and FlowAdapter wrappers and passes each distinct value to
 * LayersLogger.
 */
package app.editor5

import app.flow.SuspendFlow
import app.flow3.FlowAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeStateSuspend(viewModel: EditorViewModel2) {
    val stateFlow = viewModel.uiState.asStateFlow()
    val mapped = SuspendFlow(stateFlow, 3)
    // distinctUntilChanged drops consecutive equal values, so LayersLogger sees only changes.
    FlowAdapter(mapped, 7).distinctUntilChanged()
        .collect(LayersLogger)
}

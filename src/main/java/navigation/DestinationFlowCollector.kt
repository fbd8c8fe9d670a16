/*
 * Turns reads of the selected-screen state into a snapshot flow and collects its emissions with
 * ActionDispatcher.
 */
package navigation

import app.ui.StateValueSupplier
import runtime.ComposerUtils
import runtime.MutableState

internal suspend fun collectDestinationFlow(
    state: MutableState<SelectedScreen?>,
) {
    ComposerUtils.snapshotFlow(StateValueSupplier(state, 7)).collect(ActionDispatcher)
}

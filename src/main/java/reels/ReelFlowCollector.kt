/*
 * Collects the flow through a SwitchingFlowCollector of kind 1, built from the state holder,
 * dialog callbacks and dialog controller. Invoking it suspends until the flow completes, and the
 * scope argument is ignored.
 */
package reels

import app.reels2.SwitchingFlowCollector
import app.ui4.ConfirmDialogController
import app.ui4.DialogCallbacks
import app.ui4.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ReelFlowCollector(
    val flow: Flow<*>,
    val stateHolder: StateHolder,
    val dialogCallbacks: DialogCallbacks,
    val dialogController: ConfirmDialogController,
) : suspend (CoroutineScope) -> Unit {
    // The screen's effect (CollectFlowContent's LaunchedEffect) runs it.
    override suspend fun invoke(scope: CoroutineScope) = collectFlow()

    suspend fun collectFlow() {
        flow.collect(SwitchingFlowCollector(stateHolder, dialogCallbacks, dialogController, 1))
    }
}

/*
 * Forwards changes of one snapshot state to the dialog controller, dropping consecutive equal
 * values so each change triggers one start or end call.
 */
package app.dradelix

import app.ui.StateValueSupplier
import app.ui4.CountingDialogController
import runtime.ComposerUtils
import runtime.MutableState2
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PreviewStateCollector(
    stateValue: MutableState2<Any?>,
    navigator: CountingDialogController
	
){
  val f = ComposerUtils.snapshotFlow(StateValueSupplier(stateValue, 6)).distinctUntilChanged()
  f.collect(ScreenEventCollector(navigator, 0))
}

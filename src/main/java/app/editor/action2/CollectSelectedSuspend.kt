/*
 * Observes a selection lambda over the picked state as a flow of assets and submits each asset to
 * the current scene session. collectLatest cancels a submission still running when a newer asset
 * arrives.
 */
package app.editor.action2

import app.callback2.SceneSession
import app.selection.SelectionLambda
import assets.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import runtime.MutableState2
import runtime.ObservableState
import runtime.Updaters

suspend fun collectSelectedSuspend(handlerState: MutableState2<SceneSession?>, pickedState: ObservableState<*>) {
   val flow: Flow<Asset> = Updaters.observeAsFlow(SelectionLambda(pickedState, 15))
   flow.collectLatest {
      selectHandlerSuspend(it, handlerState)
   }
}

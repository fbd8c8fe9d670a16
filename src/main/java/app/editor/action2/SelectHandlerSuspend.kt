/*
 * Hands the asset to the current session, and does nothing when no session is set.
 */
package app.editor.action2

import app.callback2.SceneSession
import assets.Asset
import runtime.MutableState2

suspend fun selectHandlerSuspend(item: Asset, handlerState: MutableState2<SceneSession?>) {
   handlerState.value?.submitAsset(item)
}

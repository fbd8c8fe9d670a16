/*
 * Forwards every value the flow emits to the notifier's showMessage, returning once the flow
 * completes.
 */
package app.editor.action2

import app.ui4.MessageNotifier
import kotlinx.coroutines.flow.Flow

suspend fun collectFlowSuspend(flow: Flow<Any?>, owner: MessageNotifier) {
   flow.collect {
      owner.showMessage(it)
   }
}

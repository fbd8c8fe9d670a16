/*
 * Calls the stored callback with its value and a CancelledOutcome that wraps the stored
 * cancellation cause.
 */
package app.network2

import java.util.concurrent.CancellationException

class CancelNotifyCoroutine(
      private val block: suspend (Any?, FrameSource) -> Unit,
      private val value:Any?,
      private val cause:CancellationException
) {
   suspend fun run() {
      block.invoke(value,CancelledOutcome(cause))
   }
}

/*
 * Passes an outcome to the runner's stored state list, then to the release block, and merges any
 * errors from the two into one thrown Throwable.
 */
package app.network2

import app.util.AppHelpers

class ListenerNotifier(
      private val input: Any?,
      private val runner: TransactionRunner,
      private val block: suspend (Any?, FrameSource) -> Unit
) {
   suspend fun run() {
      val outcome: FrameSource = FrameSource.Empty
      // Only an outcome other than normal completion notifies the listeners and the release callback.
      if (outcome == FrameSource.Empty) {
         return
      }
      var error = AppHelpers.invokeAllSuspending(runner.state.get(), outcome, null) as Throwable?
      try {
         block.invoke(input, outcome)
      } catch (releaseError: Throwable) {
         // A failure from the release block is attached as suppressed to an earlier error, or else
         // becomes the error.
         if (error != null) error.addSuppressed(releaseError) else error = releaseError
      }
      if (error != null) throw error
   }
}

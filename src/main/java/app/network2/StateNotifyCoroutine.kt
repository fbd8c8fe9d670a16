/*
 * Passes an outcome to the runner's stored state list, then throws the combined error if there is
 * one.
 */
package app.network2

import app.util.AppHelpers

class StateNotifyCoroutine(private val runner: TransactionRunner) {
   suspend fun run(outcome:FrameSource) {
      var error = AppHelpers.invokeAllSuspending(runner.state.get(), outcome, null) as Throwable?
      (when (outcome) {
         FrameSource.Empty -> null
         is CancelledOutcome -> outcome.exception
         is FailureOutcome -> outcome.failure
      })?.let { throwable ->
         error = error?.let { throwable.addSuppressed(it); throwable } ?: throwable
      }
      error?.let {
         throw it
      }
   }
}

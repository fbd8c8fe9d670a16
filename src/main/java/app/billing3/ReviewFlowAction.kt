/*
 * An activity action whose kind picks its work. Kind 0 treats first as a BillingManager and second
 * as a product request list, and sends a BillingFlow to the manager's connection; deferred is left
 * for that flow to complete. Any other kind treats first as a ReviewClient and second as
 * ReviewData, and runs the in-app review. Its deferred then completes with Unit or exceptionally
 * with the caught error.
 */
package app.billing3

import errors.ErrorReporter.throwIfFatal
import app.logging.AppLog
import outcome.Outcome.Failure
import outcome.Outcome.Success
import app.review.launchReviewFlow
import com.landetia.android.app.presentation.MainActivity
import events.channel.ActivityAction
import kotlinx.coroutines.CompletableDeferred
import review.ReviewClient
import reviewinfo.ReviewData

// Kind 0 starts a billing flow, any other kind shows the in-app review
class ReviewFlowAction(
  val first: Any?,
  val second: Any?,
  val deferred: CompletableDeferred<Any?>,
  val kind: Int,
) : ActivityAction {
  override suspend fun launch(activity: MainActivity) {
    when (kind) {
      0 -> {
        // If first and second do not match the kind, these casts throw ClassCastException.
        val manager = first as BillingManager
        @Suppress("UNCHECKED_CAST")
        val billingFlow = BillingFlow(activity, second as List<ProductDetailsRequest>, deferred)
        manager.connection.send(billingFlow)
      }
      else -> {
        val reviewClient = first as ReviewClient
        val reviewData = second as ReviewData
        val outcome =
          try {
            AppLog.info("Review launched", "RateUsUiService")
            launchReviewFlow(reviewClient, activity, reviewData)
            AppLog.info("Review complete", "RateUsUiService")
            Success(Unit)
          } catch (e: Throwable) {
            // throwIfFatal sees the error first. Anything it lets through becomes a Failure that
            // completes the deferred exceptionally.
            throwIfFatal(e)
            Failure(e)
          }
        if (outcome is Failure) {
          deferred.completeExceptionally(outcome.error as Throwable)
        }
        if (outcome is Success) {
          deferred.complete(Unit)
        }
      }
    }
  }
}

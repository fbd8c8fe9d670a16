package app.billing3

import android.app.Activity
import kotlinx.coroutines.CompletableDeferred

data class BillingFlow(
  val activity: Activity,
  val products: List<ProductDetailsRequest>,
  val deferred: CompletableDeferred<Any?>,
) : BillingEvent {
  /**
   * Gives the activity to callers that want a plain Activity.
   */
  fun asActivity(): Activity = activity
}

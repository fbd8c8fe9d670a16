package app.billing3

import activity.BaseActivity
import android.app.Activity
import kotlinx.coroutines.CompletableDeferred

data class BillingFlow(
  val activity: BaseActivity,
  val products: List<ProductDetailsRequest>,
  val deferred: CompletableDeferred<Any?>,
) : BillingEvent {
  /**
   * Gives the BaseActivity to callers that want a plain Activity.
   */
  fun asActivity(): Activity = activity
}

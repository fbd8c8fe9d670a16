/*
 * Bridges Play Billing and Play Services task callbacks to a suspended coroutine by resuming the
 * given continuation. Success resumes with the result and failure resumes with the exception; both
 * branches of each do the same thing whatever kind is. A purchases query resumes with a Boolean
 * that says whether an auto-renewing purchase came before any other settled purchase.
 */
package app.billing3

import com.android.billingclient.api.Purchase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import com.android.billingclient.api.BillingResult as BillingOutcome
import com.android.billingclient.api.PurchasesResponseListener as PurchasesListener
import com.google.android.gms.tasks.OnFailureListener as PurchaseFailureCallback
import com.google.android.gms.tasks.OnSuccessListener as PurchaseSuccessCallback

class BillingContinuationListener(
  private val continuation: CancellableContinuation<Any?>,
  private val kind: Int,
) : PurchasesListener,
  PurchaseSuccessCallback<Any?>,
  PurchaseFailureCallback {
  override fun onSuccess(result: Any?) {
    when (kind) {
      1 -> continuation.resume(result)
      else -> continuation.resume(result)
    }
  }

  override fun onFailure(exception: Exception) {
    when (kind) {
      2 -> continuation.resumeWithException(exception)
      else -> continuation.resumeWithException(exception)
    }
  }

  override fun onQueryPurchasesResponse(
    billingResult: BillingOutcome,
    purchasesList: List<Purchase>,
  ) {
    // Only response code 0 is handled. Other codes return without resuming, as does an empty list
    // or one holding only pending or unspecified purchases.
    if (billingResult.responseCode == 0) {
      for (purchase in purchasesList) {
        // Scans in list order: [PENDING, PURCHASED auto-renewing] resumes with true. [PURCHASED
        // non-renewing, PURCHASED auto-renewing] resumes with false, because the first settled
        // purchase decides.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAutoRenewing) {
          continuation.resume(true)
          return
        }

        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
          continue
        }

        if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
          continue
        }

        continuation.resume(false)
        return
      }
    }
  }
}

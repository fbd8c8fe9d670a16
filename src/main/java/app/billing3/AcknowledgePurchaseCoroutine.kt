package app.billing3

import app.logging.Logger2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.Purchase
import app.dispatch2.ScopeHolder

// Acknowledges the purchase and fails with a retry exception when the actor asks for one.
internal suspend fun acknowledgePurchaseCoroutine(
	dispatchCtx: ScopeHolder,
	handler: BillingActor,
	params: AcknowledgePurchaseParams,
	purchase: Purchase
) {
	// The billing library answers at once when the token is empty, acknowledging is not supported
	// or the client is not connected, and otherwise once the store has replied.
	val result = handler.client.acknowledgePurchase(params)

	// Only a zero response code is logged. Every code still goes through the action check below.
	if( BillingStatus(result.responseCode) == BillingStatus(0) ){
		Logger2.debug("BillingActor") {
			"Acknowledged Purchase : ${purchase.orderId}"
		}
	}

	// Both retry actions end as IllegalStateException, and any other action returns normally.
	val action = handler.resolveResponseAction( dispatchCtx, result )
	if( action is ManualRetryResult ){
		throw IllegalStateException("Manual Retry")
	}
	if( action is RetryWithStrategy ){
		throw IllegalStateException("Retry")
	}
}

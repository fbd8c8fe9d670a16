package app.billing3

import android.text.TextUtils
import app.logging.Logger2
import com.android.billingclient.api.AcknowledgePurchaseParams
import app.billing3.BillingResult
import com.android.billingclient.api.Purchase
import app.dispatch2.ScopeHolder
import kotlinx.coroutines.CompletableDeferred

// Acknowledges the purchase and fails with a retry exception when the actor asks for one.
suspend fun acknowledgePurchaseCoroutine(
	dispatchCtx: ScopeHolder,
	handler: BillingActor,
	params: AcknowledgePurchaseParams,
	purchase: Purchase
) {
	val client = handler.client

	// The listener holds this deferred, and the await below resumes only once it is completed.
	val cancelReference = CompletableDeferred<BillingResult>()

	val acknowledgePurchaseResponseListener = x5.b_2().apply {
		this.e = cancelReference
	}

	if( client.a() ){
		// An empty token is rejected before client.f is ever called.
		if( TextUtils.isEmpty(params.purchaseToken) ) {
			com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Please provide a valid purchase token.")
			val ackState = x5.s_2.g
			client.g(x5.q_2.a(26, 3, ackState))
			acknowledgePurchaseResponseListener.b(ackState)
		}else if (!client.l) {
			val unsupportedResult = x5.s_2.b
			client.g(x5.q_2.a(27, 3, unsupportedResult))
			acknowledgePurchaseResponseListener.b(unsupportedResult)
		} else {
			val job = client.f(
				x5.v_2( client, params, acknowledgePurchaseResponseListener ),
				30000L,
				H7.b_2( 27, client, acknowledgePurchaseResponseListener ),
				client.c()
			)
			// No job was returned, so the result of client.e() goes to the listener here instead.
			if( job == null ){
				val errorResult = client.e()
				client.g(x5.q_2.a(25, 3, errorResult))
				acknowledgePurchaseResponseListener.b(errorResult)
			}
		}
	}else{
		val disconnectedResult = x5.s_2.j
		client.g(x5.q_2.a(2, 3, disconnectedResult))
		acknowledgePurchaseResponseListener.b(disconnectedResult)
	}
	val result = cancelReference.await()

	// Only a zero response code is logged. Every code still goes through the action check below.
	if( BillingStatus(result.responseCode) == BillingStatus(0) ){
		Logger2.debug("BillingActor") {
			"Acknowledged Purchase : ${purchase.orderId}"
		}
	}

	// Both retry actions end as IllegalStateException, and any other action returns normally.
	val action = handler.resolveResponseAction( dispatchCtx, result )
	if( action is ManualRetryAction ){
		throw IllegalStateException("Manual Retry")
	}
	if( action is RetryAction ){
		throw IllegalStateException("Retry")
	}
}

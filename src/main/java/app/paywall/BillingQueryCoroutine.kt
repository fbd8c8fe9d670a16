package app.paywall

import app.billing3.ProductDetailsMessage
import app.billing3.SubscriptionProducts
import kotlinx.coroutines.CompletableDeferred

/** Asks the billing connection for the subscription products and waits for its reply. */
class BillingQueryCoroutine(val viewModel: PremiumPopUpViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The whole product set goes as one list element.
        val products = listOf(SubscriptionProducts.products)
        val deferred = CompletableDeferred<Any?>()
        viewModel.billingRepository.connection
            .send(ProductDetailsMessage(products, deferred))
        // Suspends until the connection completes the deferred, or until this coroutine is
        // cancelled.
        return deferred.await()
    }
}

/*
 * Builds a one-product billing query, hands it with a fresh deferred to the view model's billing
 * connection, and suspends until the connection completes that deferred.
 */
package app.paywall

import app.billing3.ProductDetailsMessage
import app.billing3.BillingError
import app.billing3.ProductQueries as SubscriptionProducts
import arrow.core.Either
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CompletableDeferred

/** Asks the billing connection for the subscription products and waits for its reply. */
class BillingQueryCoroutine(val viewModel: PremiumPopUpViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val products = listOf(SubscriptionProducts.query)
        // The connection replies through this deferred with either a BillingError or the product
        // list.
        val deferred = CompletableDeferred<Either<BillingError, List<ProductDetails>>>()
        viewModel.billingRepository.connection
            .send(ProductDetailsMessage(products, deferred))
        return deferred.await()
    }
}

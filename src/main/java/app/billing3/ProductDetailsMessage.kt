/*
 * A product event that pairs product queries with a deferred that completes with BillingError or
 * ProductDetails.
 */
package app.billing3

import arrow.core.Either
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CompletableDeferred

data class ProductDetailsMessage(
    val products: List<ProductQuery>,
    val deferred: CompletableDeferred<Either<BillingError, List<ProductDetails>>>,
) : ProductEvent

package app.billing3

import arrow.core.Either
import kotlinx.coroutines.CompletableDeferred

data class PurchasesMessage(
    val type: ProductType,
    val deferred: CompletableDeferred<Either<BillingError, List<Purchase>>>,
) : ProductQuery {
    /**
     * Creates its own deferred, for callers that send the query without awaiting its result.
     */
    constructor(type: ProductType) : this(type, defaultDeferred())
}

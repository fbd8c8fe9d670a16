/*
 * Requests the purchases of one product type. The one-argument constructor supplies a new,
 * uncompleted deferred, as UpdatePurchases uses.
 */
package app.billing3

import arrow.core.Either
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

data class PurchasesMessage(
    val type: String,
    val deferred: CompletableDeferred<Either<BillingError, List<Purchase>>>,
) : BillingEvent {
    constructor(type: String) : this(type, CompletableDeferred())
}

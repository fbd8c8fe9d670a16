package app.billing3

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

internal class ProductDetailsQueryLambda(
    private val request: PurchasesMessage,
    private val controller: BillingActor
) {
    /**
     * Suspends until the billing library answers the purchases query of the request's product type
     * (its build refuses a query with no product type).
     */
    suspend operator fun invoke(): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(request.type)
            .build()
        return controller.client.queryPurchasesAsync(params)
    }
}

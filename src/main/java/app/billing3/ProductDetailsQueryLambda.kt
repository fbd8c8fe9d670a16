package app.billing3

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

internal class ProductDetailsQueryLambda(
    private val request: PurchaseQuery,
    private val controller: BillingActor
) {
    /**
     * Throws ClassCastException unless request is a ProductTypeQuery. Then suspends until the
     * billing library answers the purchases query (its build refuses a query with no product type).
     */
    suspend operator fun invoke(): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType((request as ProductTypeQuery).type)
            .build()
        return controller.client.queryPurchasesAsync(params)
    }
}

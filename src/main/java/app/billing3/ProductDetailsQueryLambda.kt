package app.billing3

import kotlinx.coroutines.CompletableDeferred

internal class ProductDetailsQueryLambda(
    private val request: PurchaseQuery,
    private val controller: BillingActor
) {
    /**
     * Throws ClassCastException unless request is a ProductTypeQuery. Then suspends until
     * completableDeferred, handed to client.b inside x5.b_2, is completed.
     */
    suspend operator fun invoke(): x5.k_2 {
        val builder = Nk.B_2(5)
        builder.b = (request as ProductTypeQuery).type
        if (builder.b == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        val params = Nk.B_2(builder)
        val client = controller.client
        val completableDeferred = CompletableDeferred<x5.k_2>()
        client.b(params, x5.b_2(completableDeferred))
        return completableDeferred.await()
    }
}

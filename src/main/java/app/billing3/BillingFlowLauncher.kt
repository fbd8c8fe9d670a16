package app.billing3

import com.android.billingclient.api.BillingFlowParams

/**
 * Builds purchase parameters from request.products, then starts the billing flow on
 * request.activity through controller.client.
 */
internal class BillingFlowLauncher(
    private val request: BillingFlow,
    private val controller: BillingActor
) {
    /**
     * Throws IllegalArgumentException before any client call when the product list is empty, an
     * offer token is empty, or products disagree in type or package name (the billing library's
     * checks as it builds the parameters). Every other path returns an Updated wrapping a
     * BillingMessageHandler, including paths where the client turns the flow down: the library
     * then reports its result to the client's purchases listener.
     */
    fun launch(): Updated {
        val productDetailsParamsList = request.products.map { productDetailsRequest ->
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsRequest.details)
                .setOfferToken(productDetailsRequest.offerToken)
                .build()
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        controller.client.launchBillingFlow(request.activity, flowParams)
        return Updated(BillingMessageHandler(controller, request.deferred))
    }
}

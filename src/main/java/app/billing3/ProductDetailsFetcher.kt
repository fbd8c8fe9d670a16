package app.billing3

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal class ProductDetailsFetcher(
    private val products: ProductEvent,
    private val cb: BillingActor
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Any ProductEvent other than ProductDetailsMessage throws ClassCastException. productList
        // has one entry per asked product.
        val loaded = (products as ProductDetailsMessage).products
        val productList = loaded.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lift.pro.android.sub")
                .setProductType("subs")
                .build()
        }
        // The billing library refuses an empty list and products of more than one type (those of
        // play_pass_subs aside) when the params are built, before the client is touched.
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // Suspends until the library answers; when it cannot query (not connected, not supported,
        // not scheduled) its result carries that code and no product.
        return cb.client.queryProductDetails(params)
    }
}

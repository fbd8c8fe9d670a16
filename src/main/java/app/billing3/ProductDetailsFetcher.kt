package app.billing3

import kotlinx.coroutines.CompletableDeferred

class ProductDetailsFetcher(
    private val products: ProductEvent,
    private val cb: BillingActor
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Any ProductEvent other than ProductsLoaded throws ClassCastException. productList has
        // one entry per loaded product.
        val loaded = (products as ProductsLoaded).products
        val productList = loaded.map {
            val builder = R7.d_2()
            builder.a = "lift.pro.android.sub"
            builder.b = "subs"
            x5.m_2(builder)
        }

        val paramsBuilder = x5.l_2()
        // An empty list fails here, before the client is touched.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        for (product in productList) {
            // play_pass_subs is ignored in the type check, and all other products must share a
            // single type.
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.a = com.google.android.gms.internal.play_billing.f_2.x(productList)
        val params = x5.l_2()
        params.a = paramsBuilder.a

        val client = cb.client
        val deferred = CompletableDeferred<Any?>()
        val listener = x5.b_2(deferred)
        // Each failure branch logs a result code through g and hands the listener that result with
        // an empty product list.
        if (!client.a()) {
            val result = x5.s_2.j
            client.g(x5.q_2.a(2, 7, result))
            listener.c(result, ArrayList<Any?>())
        } else if (!client.p) {
            com.google.android.gms.internal.play_billing.p_2.e(
                "BillingClient",
                "Querying product details is not supported."
            )
            val result = x5.s_2.o
            client.g(x5.q_2.a(20, 7, result))
            listener.c(result, ArrayList<Any?>())
        } else if (client.f(
                T6.y0_2(client, params, listener, 1),
                30000L,
                P7.k_2(11, client, listener, false),
                client.c()
            ) == null
        ) {
            // The query could not be scheduled.
            val result = client.e()
            client.g(x5.q_2.a(25, 7, result))
            listener.c(result, ArrayList<Any?>())
        }
        // Suspends until the deferred is completed.
        return deferred.await()
    }
}

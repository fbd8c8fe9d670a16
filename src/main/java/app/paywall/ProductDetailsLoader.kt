package app.paywall

import app.billing3.BillingError
import app.reel.sink.Sink
import arrow.core.Either
import arrow.resilience.Schedule
import com.android.billingclient.api.ProductDetails
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope

class ProductDetailsLoader(
    val viewModel: PremiumPopUpViewModel,
    val sink: Sink,
) : suspend (CoroutineScope) -> ProductDetails? {
    override suspend fun invoke(scope: CoroutineScope): ProductDetails? {
        // Each attempt reruns the billing query a second after the last one, three tries in all,
        // while the query fails; the last answer is kept.
        val retryPolicy = Schedule.identity<Either<BillingError, List<ProductDetails>>>()
            .zipLeft(Schedule.spaced(1.toDuration(DurationUnit.SECONDS)))
            .zipLeft(Schedule.recurs(2))
            .doWhile { result, _ -> result.isLeft() }
        @Suppress("UNCHECKED_CAST")
        val result = retryPolicy.repeat { BillingQueryCoroutine(viewModel)() as Either<BillingError, List<ProductDetails>> }
        // A success keeps only its first product, or null when the list is empty; a failure gives null.
        val productDetails = result.getOrNull()?.firstOrNull()
        if (productDetails == null) {
            // A missing product is reported to the sink before null is returned.
            sink(PaywallSink2)
            return null
        }
        return productDetails
    }
}

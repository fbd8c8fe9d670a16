package app.paywall

import app.combine.BufferStep
import app.combine.FlowBuilder
import app.combine.NextStep
import app.combine.StepWrapper
import app.combine.TimeStep
import app.reel.sink.Sink
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import products.ProductDetails

class ProductDetailsLoader(
    val viewModel: PremiumPopUpViewModel,
    val sink: Sink,
) : suspend (CoroutineScope) -> ProductDetails? {
    override suspend fun invoke(scope: CoroutineScope): ProductDetails? {
        // Each attempt reruns the billing query under this policy, which is bounded by
        // RetryCondition(3, 0).
        val retryPolicy = FlowBuilder.doWhile(
            FlowBuilder.zipWith(
                FlowBuilder.andThen(
                    TimeStep(1.toDuration(DurationUnit.SECONDS), null),
                    StepWrapper(NextStep(2, null), null)
                ),
                BufferStep(2, null)
            ),
            RetryCondition(3, 0, null)
        )
        var result = FlowBuilder.retry(retryPolicy, BillingQueryCoroutine(viewModel)) as p4.c_2
        // Keep only the first product of a successful query.
        if (result is p4.b_2) {
            // A success keeps only its first product, or null when the list is empty.
            result = p4.b_2((result.a as List<*>).firstOrNull() as ProductDetails?)
        } else if (result !is p4.a_2) {
            // Only the two result kinds are handled; anything else throws.
            throw NoWhenBranchMatchedException()
        }
        val productDetails = result.a() as ProductDetails?
        if (productDetails == null) {
            // A missing product is reported to the sink before null is returned.
            sink(ProductDetailsUnavailable)
            return null
        }
        return productDetails
    }
}

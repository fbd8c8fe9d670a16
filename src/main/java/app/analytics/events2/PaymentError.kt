/*
 * Analytics event holding a reason string, a LaunchStage context and a product id.
 */
package app.analytics.events2

data class PaymentError(
    val reason: String,
    val context: LaunchStage,
    val productId: String,
) : AnalyticsEvent

/*
 * Analytics event pairing a LaunchStage context with a product id and an untyped product list.
 */
package app.analytics.events2

data class OfferChanged(
    val context: LaunchStage,
    val availableProducts: List<Any>,
    val productId: String,
) : AnalyticsEvent

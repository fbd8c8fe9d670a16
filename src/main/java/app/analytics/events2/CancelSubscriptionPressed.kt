/*
 * Analytics event holding an id; context defaults to MenuType.Subscriptions when omitted.
 */
package app.analytics.events2

data class CancelSubscriptionPressed(
    val context: MenuType = MenuType.Subscriptions,
    val id: String,
) : AnalyticsEvent

/*
 * Analytics event wrapping a single SubscriptionState value as its status.
 */
package app.analytics.events2

data class SubscriptionStatus(val status: SubscriptionState) : AnalyticsEvent

package app.analytics.events2

/**
 * status is private, yet still part of equals, hashCode and toString.
 */
data class SubscriptionStatus(private val status: SubscriptionState) : AnalyticsEvent

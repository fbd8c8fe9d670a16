package app.analytics.events2

/** Carries nothing; the router reports it as "how to cancel subscription pressed". */
object CancelSubscriptionHelpOpened : AnalyticsEvent

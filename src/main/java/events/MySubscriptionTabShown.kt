package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "my subscription tab shown". */
object MySubscriptionTabShown : AnalyticsEvent

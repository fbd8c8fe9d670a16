package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "access subscription tab shown". */
object AccessSubscriptionTabShown : AnalyticsEvent

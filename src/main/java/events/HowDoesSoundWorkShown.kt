package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "how does sound work shown". */
object HowDoesSoundWorkShown : AnalyticsEvent

package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "Text style shown". */
object TextStyleShown : AnalyticsEvent

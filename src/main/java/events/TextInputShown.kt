package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "text input shown". */
object TextInputShown : AnalyticsEvent

package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "redo pressed". */
object RedoPressed2 : AnalyticsEvent

package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "undo pressed". */
object UndoPressed2 : AnalyticsEvent

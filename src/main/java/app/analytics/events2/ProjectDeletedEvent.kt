package app.analytics.events2

/** Carries nothing; the router reports it as "project deleted". */
object ProjectDeletedEvent : AnalyticsEvent

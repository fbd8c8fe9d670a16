package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "my projects empty state pressed". */
object MyProjectsEmptyStatePressed : AnalyticsEvent

package events

import app.analytics.events2.AnalyticsEvent

/** The projects screen shown with count projects; the router reports it as "my projects shown". */
data class MyProjectsShown(val count: Int) : AnalyticsEvent

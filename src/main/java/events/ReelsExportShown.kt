package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "export shown". */
object ReelsExportShown : AnalyticsEvent

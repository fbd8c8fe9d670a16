package events

import app.analytics.events2.AnalyticsEvent

/** An export that timed out at progress (0 to 1); the router reports it as "export timeout". */
data class ExportTimeout(val progress: Float) : AnalyticsEvent

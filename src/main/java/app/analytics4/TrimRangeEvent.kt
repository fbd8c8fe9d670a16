package app.analytics4

import app.analytics.events2.AnalyticsEvent

/** A video trimmed from its initial length by difference; the router reports it as "object trimmed". */
data class TrimRangeEvent(val duration: Long, val difference: Long) : AnalyticsEvent

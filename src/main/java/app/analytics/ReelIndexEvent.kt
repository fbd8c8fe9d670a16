package app.analytics

import app.analytics.events2.AnalyticsEvent

/** The index ErrorEventCollector reports for its kinds other than 0 (the router maps no label to it). */
data class ReelIndexEvent(val index: Int) : AnalyticsEvent

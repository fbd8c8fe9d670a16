package analytics

import app.analytics.events2.AnalyticsEvent

/** Logged when an editor job reports that it is in progress (MediaEventHandler). */
data object ProgressShown : AnalyticsEvent

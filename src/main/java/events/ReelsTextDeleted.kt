package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "text deleted" for the reels maker. */
object ReelsTextDeleted : AnalyticsEvent

package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "text changed" for the reels maker. */
object ReelsTextChanged : AnalyticsEvent

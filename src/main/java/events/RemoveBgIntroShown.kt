package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "remove bg intro shown". */
object RemoveBgIntroShown : AnalyticsEvent

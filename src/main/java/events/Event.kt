package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "Onboarding good choices step shown". */
object Event : AnalyticsEvent

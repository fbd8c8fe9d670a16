package events

import app.analytics.events2.AnalyticsEvent

/** An onboarding step shown; the router names the event after the step, counted from 1. */
data class CallbackOverlay(val step: UInt) : AnalyticsEvent

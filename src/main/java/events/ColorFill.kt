package events

import app.analytics.events2.AnalyticsEvent

/** Signing out; the router clears the "sign up method" and "email" user properties. */
object ColorFill : AnalyticsEvent

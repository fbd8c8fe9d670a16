package app.analytics.events2

/** The user logged out from the settings (refreshSessionCoroutine): the session ended. */
data object SessionRefreshed : AnalyticsEvent

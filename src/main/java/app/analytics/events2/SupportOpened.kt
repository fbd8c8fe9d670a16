package app.analytics.events2

/** The settings' FAQ (the help centre) was opened (openSupportCoroutine). */
data object SupportOpened : AnalyticsEvent

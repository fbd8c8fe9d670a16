package app.analytics.events2

/** Carries nothing; the router reports it as "music permission popup shown". */
object PermissionsRequest : AnalyticsEvent

package app.analytics.events2

/** The answer to the music permission popup; the router reports it as "music permission popup pressed". */
data class PermissionsResult(val isGranted: Boolean) : AnalyticsEvent

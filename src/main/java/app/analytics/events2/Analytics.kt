package app.analytics.events2

/**
 * Takes the app's analytics events. The screens and view models hold one; the router behind it
 * passes each event on to the trackers.
 */
interface Analytics {
    fun track(event: AnalyticsEvent)
}

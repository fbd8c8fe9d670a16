package app.analytics.events2

import kotlin.time.Duration

/**
 * A destination shown: its screen name and the time it took to show, as the destination's
 * tracker (app.tracking.ScreenTracker) reports it.
 */
data class ScreenViewed(val screen: String, val timeToShow: Duration) : AnalyticsEvent

package app.tracking

import android.os.SystemClock
import app.analytics.events2.Analytics
import app.analytics.events2.ScreenViewed
import kotlin.time.Duration.Companion.milliseconds

/**
 * One destination's screen trace. ScreenTracking.rememberScreenTracker makes it when the
 * destination is first composed; the destination's tracking effect reports it once that
 * composition is applied, and the app's analytics get the screen view with the time it took.
 */
class ScreenTracker(
    val name: String,
    val analytics: Analytics,
    /** The destination's first composition, on the elapsed-realtime clock. */
    val startedAt: Long,
) {
    /** Timed from [from] on the elapsed-realtime clock; by default the first composition. */
    fun report(from: Long = startedAt) {
        analytics.track(ScreenViewed(name, (SystemClock.elapsedRealtime() - from).milliseconds))
    }
}

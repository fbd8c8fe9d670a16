package app.tracking

import android.os.SystemClock
import androidx.compose.runtime.Composer
import app.runtime.SlotMarkers
import com.landetia.android.app.compose.components.LocalAnalyticsHandler

/** The destinations' screen trackers, in the compiled form the destinations call. */
object ScreenTracking {
    /**
     * The tracker of the screen [name], remembered while the destination stays composed, so its
     * tracking effect (keyed by the tracker) reports once each time the destination enters
     * composition. It reports to the analytics that LocalAnalyticsHandler provides.
     */
    @JvmStatic
    fun rememberScreenTracker(name: String, composer: Composer): ScreenTracker {
        val analytics = composer.consume(LocalAnalyticsHandler)
        composer.startReplaceGroup(-1417231034)
        val changed = composer.changed(name) or composer.changed(analytics)
        var tracker = composer.rememberedValue()
        if (changed || tracker === SlotMarkers.EMPTY) {
            tracker = ScreenTracker(name, analytics, SystemClock.elapsedRealtime())
            composer.updateRememberedValue(tracker)
        }
        composer.endReplaceGroup()
        return tracker as ScreenTracker
    }
}

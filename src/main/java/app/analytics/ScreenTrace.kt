package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.tracking.ScreenTracker
import app.tracking.ScreenTracking

/** The source form of [ScreenTracking.rememberScreenTracker]: the screen's trace, reported by its tracking effect. */
@Composable
fun rememberScreenTrace(name: String): ScreenTracker = ScreenTracking.rememberScreenTracker(name, currentComposer)

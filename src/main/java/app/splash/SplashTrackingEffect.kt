package app.splash

import app.tracking.ScreenTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The splash's tracking effect: reports the splash, timed from the app's start ([handle]). */
class SplashTrackingEffect(
    val handle: Long,
    val tracker: ScreenTracker,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.report(handle)
}

package app.tracking

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A destination's tracking effect, launched keyed by its tracker: reports the screen each time
 * the destination enters composition. The destinations name it per screen (ExportTrackingEffect,
 * PreviewTrackingEffect, ...).
 */
class TrackingEffect(
    val tracker: ScreenTracker,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.report()
}

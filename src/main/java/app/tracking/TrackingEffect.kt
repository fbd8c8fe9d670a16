package app.tracking

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A destination's tracking effect, launched keyed by its tracker: reports the screen each time
 * the destination enters composition. The destinations name it per screen (ExportTrackingEffect,
 * PreviewTrackingEffect, ...); the login destinations' LoginTrackingEffect also takes their theme
 * flag (useAlternate), which the report does not read.
 */
class TrackingEffect(
    val tracker: ScreenTracker,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    constructor(tracker: ScreenTracker, @Suppress("UNUSED_PARAMETER") useAlternate: Boolean, continuation: Continuation<*>?) :
        this(tracker, continuation)

    override suspend fun invoke(scope: CoroutineScope) = tracker.report()
}

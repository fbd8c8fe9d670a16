/*
 * Analytics event holding the processing Duration and a placement that defaults to FreeMedia.
 */
package app.analytics.events2

import kotlin.time.Duration

data class RemoveBackgroundCompleted(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val timeToProcess: Duration
) : AnalyticsEvent

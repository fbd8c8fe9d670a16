/*
 * Analytics event for a failure, with remaining media count, media types, elapsed time, attempt
 * number and error text.
 */
package app.analytics.events2

import kotlin.time.Duration

data class Failed(
    val remainingMedia: Int,
    val mediaTypes: List<String>,
    val time: Duration,
    val attempt: Int,
    val error: String
) : AnalyticsEvent

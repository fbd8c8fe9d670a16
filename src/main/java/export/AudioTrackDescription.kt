/*
 * Identifies an audio track by URI, with its duration and the range to play.
 */
package export

import app.range.TimeRange
import kotlin.time.Duration

data class AudioTrackDescription(
    val uri: String,
    val duration: Duration,
    @JvmField val playbackRange: TimeRange<Duration>
)

package app.reel.model

import java.util.UUID
import kotlin.time.Duration

/**
 * Describes the timing of a single frame within the reel timeline, including its
 * total duration and the time range for various aspects of its display.
 */
data class ReelFrameTiming(
    val frameId: UUID,
    val duration: Duration,
    val fullyDisplayedRange: ClosedRange<Duration>,
    val displayedRange: ClosedRange<Duration>,
)

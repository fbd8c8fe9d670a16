package app.flow4

import app.analytics3.getDurationBetween
import app.animation.duration
import app.animation.easing.SwitchFunction1
import app.datatypes.MediaScene
import app.media13.VideoClip
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Returns the largest of the longest video duration in [MediaScene.layers], the longest animation duration and
 * 8 seconds.
 */
fun MediaScene.computeTimeout(): Duration {
    // A clip's trim span wins over its full duration. With no video clips this is zero.
    val videoDuration =
        layers
            .asSequence()
            .map(SwitchFunction1(1))
            .filterIsInstance<VideoClip>()
            .maxOfOrNull { video ->
                video.trim?.let { getDurationBetween(it) }
                    ?: video.duration
            }
            ?: Duration.ZERO
    val animationDuration =
        layers
            .asSequence()
            .mapNotNull(SwitchFunction1(2))
            .maxOfOrNull { animation -> animation.duration }
            ?: Duration.ZERO
    // Eight seconds is the floor: a 3s video and no animation give 8s, and a 12s video gives 12s.
    return maxOf(videoDuration, animationDuration, 8.seconds)
}

/*
 * Publishes playback progress: every 100 ms it adds clock's longValue to the player's current
 * position and writes the sum to progress's longValue.
 */
package app.playback

import T.j0_2
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

// ============================================================================
// COMPONENT: ProgressTicker
// Periodic progress updates during playback
// ============================================================================
/**
 * Ticks progress updates at fixed intervals.
 */
class ProgressTicker(
    private val player: ExoPlayer,
    private val clock: j0_2,
    private val progress: j0_2
) {
    
    suspend fun run() {
        while (true) {
            val position = player.currentPosition + clock.longValue
            progress.longValue = position
            // The loop has no exit of its own, so it ends only when its coroutine is cancelled.
            delay(100L)
        }
    }
}

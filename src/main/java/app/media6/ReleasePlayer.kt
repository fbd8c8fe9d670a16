package app.media6

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.sync.withLock

// Hands the player back to the pool; releases it if the pool does not take it.
public suspend fun PlayerPool.releasePlayer(targetPlayer: ExoPlayer) {
    mutex.withLock {
        // When the pool is full (release returns false), the player is released instead of cached.
        if (!cache.release(targetPlayer)) {
            targetPlayer.release()
        }
    }
}

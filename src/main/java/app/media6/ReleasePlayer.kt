package app.media6

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.sync.withLock
import z2.B_2

// Hands the player back to the pool; releases it if the pool does not take it.
public suspend fun PlayerPool.releasePlayer(targetPlayer: ExoPlayer) {
    mutex.withLock {
        // When cache.c returns false, the player goes to B1 instead of staying cached.
        if (!cache.c(targetPlayer)) {
            (targetPlayer as B_2).B1()
        }
    }
}

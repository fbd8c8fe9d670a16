package app.media6

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.sync.withLock
import z2.B_2

// Drains the pool and releases every cached player.
public suspend fun PlayerPool.releaseAllPlayers() {
    mutex.withLock {
        // The loop ends on the first null from cache.a(), and the lock is held the whole time.
        while (true) {
            val player = cache.a()?.let { it as ExoPlayer }
            ((player ?: break) as B_2).B1()
        }
    }
}

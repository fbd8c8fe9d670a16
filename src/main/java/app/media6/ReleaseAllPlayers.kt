package app.media6

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.sync.withLock

// Drains the pool and releases every cached player.
public suspend fun PlayerPool.releaseAllPlayers() {
    mutex.withLock {
        // The loop ends on the first null from cache.acquire(), and the lock is held the whole time.
        while (true) {
            val player = cache.acquire() ?: break
            player.release()
        }
    }
}

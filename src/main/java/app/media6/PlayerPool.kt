/*
 * Keeps idle ExoPlayers for reuse and builds new ones from the factory when none is cached.
 */
package app.media6

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.core3.ActionSwitch
import androidx.core.util.Pools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class PlayerPool(
    public val context: Context,
    public val scope: CoroutineScope,
    public val factory: ActionSwitch<Context, ExoPlayer>
) {
    public val mutex: Mutex = Mutex()
    /**
     * Capacity is 15, so releasing a 16th player returns false. Pools.SimplePool is not
     * thread-safe, so callers lock the mutex around it.
     */
    public val cache: Pools.SimplePool<ExoPlayer> = Pools.SimplePool(15)

    // Reuses a cached player, or builds a new one when the pool is empty.
    public suspend fun acquirePlayer(): ExoPlayer {
        return mutex.withLock { 
            cache.acquire() ?: factory.invoke(context) 
        }
    }
}

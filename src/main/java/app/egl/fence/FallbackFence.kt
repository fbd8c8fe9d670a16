package app.egl.fence

import kotlin.time.Duration

/**
 * The fence used when EGL gives none: it counts as already signalled and holds nothing.
 */
object FallbackFence : SyncFence {
    override fun clientWait(timeout: Duration): Int = FenceStatus.CONDITION_SATISFIED

    override fun close() {}

    override fun toString(): String = "FallbackFence"
}

/**
 * Waits for the fence with the default timeout and polling of FenceWaits.
 */
suspend fun SyncFence.awaitSync(): FenceStatus = FenceWaits.awaitFenceWithDefaults(this)

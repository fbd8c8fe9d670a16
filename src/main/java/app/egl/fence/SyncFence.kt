package app.egl.fence

import kotlin.time.Duration

/**
 * A GPU fence: clientWait blocks up to timeout and gives the EGL status; close releases it.
 */
interface SyncFence : AutoCloseable {
    fun clientWait(timeout: Duration): Int

    override fun close()
}

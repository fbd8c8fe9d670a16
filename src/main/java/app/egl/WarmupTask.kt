/*
 * Calls the suspending lock helper with the warmup semaphores and a WarmupBlock(2, null) key.
 */
package app.egl

import app.ui.util.AppHelpers
import warmup.WarmupBlock
import warmup.WarmupLocks

class WarmupTask {
    suspend fun run() {
        val key = WarmupBlock(2, null)
        AppHelpers.withLockSuspending(WarmupLocks.getSemaphores(), key)
    }
}

package media.codec

import util.AppHelpers.Companion.withLockSuspending
import app.logging.Logger2
import app.output.DecoderInfo
import app.sync2.GuardedValue
import kotlinx.coroutines.sync.Semaphore

object CodecResourceMonitor {
    // A map to keep track of the semaphore and its permit limit for each codec name
    val semaphores = GuardedValue(HashMap<String, Pair<Semaphore, Int>>())
    val counter = AtomicStateHolder()

    /**
     * Suspends until it safely holds a permit to occupy one of the actual hardware slots.
     */
    suspend fun acquireSemaphore(request: DecoderInfo): CodecHandle {
        // The map lock covers only lookup and creation, so waiting on a busy codec does not block
        // other names.
        val kv = withLockSuspending(semaphores, SemaphoreEntryCreator(request))
        val semaphore = kv.first
        // Suspends while every permit for this name (at most 2) is held; the returned handle
        // carries the semaphore for release.
        semaphore.acquire()
        // A permit is held now; take the next sequence number
        val instance = AtomicStateHolder.updater.getAndIncrement(counter)
        val tag = "CodecResourceMonitor#${request.name}"
        val message = DecoderLogMessage(instance, 0, semaphore)
        Logger2.log(tag, message, 1)
        return CodecHandle(
            name = request.name,
            sequence = instance,
            semaphore = semaphore,
        )
    }
}

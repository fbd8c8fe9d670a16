/*
 * Looks up or creates the per-name semaphore entry used by CodecResourceMonitor.acquireSemaphore,
 * and an existing entry is reused unchanged.
 */
package media.codec

import app.output.DecoderInfo
import kotlinx.coroutines.sync.Semaphore
import kotlin.math.min

/**
 * @see CodecResourceMonitor.acquireSemaphore
 */
class SemaphoreEntryCreator(private val request: DecoderInfo) : suspend (HashMap<String, Pair<Semaphore, Int>>) -> Pair<Semaphore, Int> {
    override suspend fun invoke(materializeType: HashMap<String, Pair<Semaphore, Int>>): Pair<Semaphore, Int> {
        return materializeType.getOrPut(request.name) {
            val maxInstances = request.maxInstances
            val maxLimit = maxInstances ?: 1
            val safetyCap = 2
            // Permits are capped at 2, so null maxInstances gives 1, 5 gives 2 and 1 gives 1.
            val limit = min(a = maxLimit, b = safetyCap)
            val semaphore = Semaphore(permits = limit)
            return@getOrPut semaphore to limit
        }
    }
}

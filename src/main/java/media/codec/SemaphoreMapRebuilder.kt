package media.codec

import kotlinx.coroutines.sync.Semaphore

/**
 * Fresh semaphores start with every permit free, whatever was held on the old ones.
 */
class SemaphoreMapRebuilder : suspend (HashMap<String, Pair<Semaphore, Int>>) -> Unit {
    override suspend fun invoke(materializeType: HashMap<String, Pair<Semaphore, Int>>) {
        // Replace every semaphore with a fresh one that has the same permit count
        for (entry in materializeType.keys) {
            val hollowedInfo = materializeType[entry] ?: continue
            val permit = hollowedInfo.second
            val freshSemaphore = Semaphore(permits = permit)
            // Put the fresh semaphore back at the exact same map key
            materializeType[entry] = freshSemaphore to permit
        }
    }
}

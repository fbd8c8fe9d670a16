/*
 * Caches a value with its load time and reloads it through the caller's loader once it is older
 * than maxAge or dataUpdateCondition flags it. load reads a fresh value without locking,
 * serializes refreshes on updateMutex and rechecks expiry inside the lock.
 */
package app.sync2

import app.log.Logger2
import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class TimedUpdateStorage<U>(
    initialValue: U,
    private val maxAge: Duration,
    private val dataUpdateCondition: (U) -> Any?,
) {

    @Volatile
    private var cachedValue: Pair<U, Instant> = initialValue to Instant.DISTANT_PAST

    private val updateMutex = Mutex()

    private val debugTag: String? = "TimedUpdateStorage#" + "LibraryMusic"


    suspend fun load(loader: suspend () -> U): U {
        if (!isExpired) {
            return cachedValue.first
        }

        updateMutex.withLock {
            // Another caller may have refreshed the value while this one waited for the lock.
            if (isExpired) {
                val cachedValueData = this.cachedValue
                val (oldValue, oldTimestamp) = cachedValueData
                debugTag?.also {
                    if(oldTimestamp == Instant.DISTANT_PAST) {
                        Logger2.i(it, {
                            "Created initial value"
                        })
                    } else {
                        val now = Clock.System.now()
                        val elapsed = now - oldTimestamp
                        Logger2.i(it, {
                            "Update of value of age $elapsed"
                        })
                    }
                }

                val newValue = loader()
                this.cachedValue = newValue to Clock.System.now()
            }
        }

        return this.cachedValue.first
    }

    val isExpired: Boolean
        get() {
            val (value, timestamp) = cachedValue
            // dataUpdateCondition must return a Boolean or the cast throws; e.g. with maxAge 5 min
            // and a value loaded 2 min ago, the value expires only if the condition returns true.
            return Clock.System.now() - timestamp > maxAge || dataUpdateCondition.invoke(value) as Boolean
        }
}

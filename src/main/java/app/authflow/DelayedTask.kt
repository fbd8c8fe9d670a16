/*
 * Suspends the caller for three seconds and does nothing else.
 */
package app.authflow

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DelayedTask {

    suspend fun run() {
        delay(3.seconds)
    }
}

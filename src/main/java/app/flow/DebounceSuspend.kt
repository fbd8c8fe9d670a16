/*
 * Suspends for 160 ms on true and returns at once on false.
 */
package app.flow

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

suspend fun debounceSuspend(value: Boolean) {
    if (value) delay(160.milliseconds)
}

package app.onboarding.analyzing2

import androidx.compose.runtime.MutableIntState
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Bumps [counter] after a random 400-999 ms pause until it passes 3, then calls [callback].
 */
internal suspend fun retryAfterDelayCoroutine(callback: () -> Unit, counter: MutableIntState) {
    // Loops while the counter is 3 or less, so starting from 0 it bumps four times.
    while (counter.intValue <= 3) {
        val delayVal = Random.nextLong(600) + 400
        delay(delayVal)
        counter.intValue++
    }
    callback()
}

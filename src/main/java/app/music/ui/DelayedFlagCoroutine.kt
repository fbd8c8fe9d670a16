/*
 * Waits 600 milliseconds, then sets the shared flag to true; cancellation during the delay leaves
 * it unset.
 */
package app.music.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagCoroutine(
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(600L)
        flag.value = true
    }
}

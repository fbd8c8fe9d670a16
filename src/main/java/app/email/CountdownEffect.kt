package app.email

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.time.Duration

/**
 * The resend link's countdown (ResendCodeContent's effect, keyed on whether the timer shows): while it shows,
 * [resendTimerLoop] keeps [remainingTime] at the time left before a resend.
 */
internal class CountdownEffect(
    private val state: State,
    private val timerVisible: MutableState<Boolean>,
    private val remainingTime: MutableState<Duration>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resendTimerLoop(state, timerVisible, remainingTime)
    }
}

package app.email

import app.reel.sink.Sink
import kotlinx.datetime.Clock

internal class DelayedActionCoroutine(private val state: StartTimer) {
    suspend operator fun invoke(sink: Sink) {
        // Waits until the resend timeout, counted from when the code was sent, has passed.
        val delay = (state.lastRequested + state.resendInterval) - Clock.System.now()
        kotlinx.coroutines.delay(delay)
        // The reducer turns this into openEmailEnabled = true. If the deadline has already passed,
        // delay returns at once.
        sink.invoke(EmailLoadingDone)
    }
}

package app.ui4

import app.color.GuardedState.Companion.lockAndSetWithTimeout

class ShowMessageContinuation(
    val notifier: MessageNotifier,
    val message: String,
    val durationMillis: Long,
) {
    /**
     * Passes the message and its duration to the notifier's state and suspends
     * until that call returns.
     */
    suspend operator fun invoke() {

        // When started by showMessage, the caller of showMessage does not wait for this call.
        notifier.state.lockAndSetWithTimeout(
            TimedMessage(durationMillis, message)
        )
    }
}

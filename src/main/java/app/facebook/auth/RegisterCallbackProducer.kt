package app.facebook.auth

import facebooklogin.B_2
import facebooklogin.y_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import cleanup.CloseAction
import S5.g_2
import S5.h_2
import sinks.ChannelSink

internal class RegisterCallbackProducer(
    private val loginManager: B_2,
    private val callbackRegistry: h_2,
) {
    suspend operator fun invoke(channel: ProducerScope<Outcome>) {
        val sendOutcome = ChannelSink(channel)
        val requestCode = g_2.Login.a()
        val callback = y_2(loginManager, sendOutcome)

        // Registered before suspending, so results reach the channel while the producer waits.
        callbackRegistry.a[requestCode] = callback

        // awaitClose suspends until the channel closes or the caller is cancelled, then runs
        // CloseAction.
        channel.awaitClose(
            CloseAction(
                loginManager,
                callbackRegistry,
            )
        )
    }
}

package app.facebook.auth

import A4.AccessTokenChangeTracker
import W7.A0_2
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the current [D5.a_2] and then every change of it until the flow is closed.
 */
internal object AccessTokenChangeProducer {
    fun produce(): Flow<D5.a_2?> = callbackFlow {
        val receiver = AccessTokenChangeTracker(this)
        if (!receiver.M) {
            IntentFilter().apply {
                addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
                receiver.L.b(
                    receiver.N,
                    this
                )
            }
            receiver.M = true
        }

        val payload: D5.a_2? = A0_2.H()
        // The current value is sent first, even when null, so a collector gets a value before any
        // change happens.
        send(payload)

        // Tracking stops once the collector cancels or the channel closes.
        awaitClose {
            receiver.stopTracking()
        }
    }
}

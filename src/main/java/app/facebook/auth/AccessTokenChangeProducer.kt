package app.facebook.auth

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the current [AccessToken] and then every change of it until the flow is closed.
 */
internal object AccessTokenChangeProducer {
    fun produce(): Flow<AccessToken?> = callbackFlow {
        // Tracks the token changes broadcast by the SDK from its construction on.
        val receiver = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                trySend(currentAccessToken)
            }
        }

        val payload: AccessToken? = AccessToken.getCurrentAccessToken()
        // The current value is sent first, even when null, so a collector gets a value before any
        // change happens.
        send(payload)

        // Tracking stops once the collector cancels or the channel closes.
        awaitClose {
            receiver.stopTracking()
        }
    }
}

/*
 * Immutable state for the email check screen: resend timing, deeplink result, failed effects, a
 * loading counter and the output sink.
 */
package app.email

import app.auth.Email
import app.reel.sink.Sink
import kotlinx.collections.immutable.PersistentSet
import kotlinx.datetime.Instant
import kotlin.time.Duration

internal data class State(
    @JvmField val lastRequested: Instant,
    @get:JvmName("getResendInterval") val resendInterval: Duration,
    @JvmField val resendAllowed: Boolean,
    val deeplinkResult: Email?,
    val failedEffects: PersistentSet<Effect>,
    val loadingCounter: Int,
    val email: String,
    val isNewUser: Boolean,
    val sink: Sink
) {
    /**
     * Set when the object is built; copy builds a new object, so counter 2 gives true and 0 gives
     * false.
     */
    val isLoading = loadingCounter > 0
}

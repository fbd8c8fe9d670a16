/*
 * Builds a factory that turns a Sink into the starting State for one email address.
 */
package app.email

import app.reel.sink.Sink
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.datetime.Clock

/**
 * lastRequested is read from the clock each time the returned lambda runs, not when
 * ReducerFunction is called; resending starts disabled, with a zero counter so isLoading is false.
 */
internal fun ReducerFunction(email: String, newUser: Boolean): (Sink) -> State = {
    val nextAvailableTime = CheckEmailViewModel.RESEND_CODE_TIMEOUT
    State(
        lastRequested = Clock.System.now(),
        resendInterval = nextAvailableTime,
        resendAllowed = false,
        deeplinkResult = null,
        failedEffects = persistentSetOf(),
        loadingCounter = 0,
        email = email,
        isNewUser = newUser,
        sink = it
    )
}

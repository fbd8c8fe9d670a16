package app.email

import app.reel.sink.Sink
import kotlinx.datetime.Clock

/**
 * Initial state starts the countdown at creation, with lastRequested now and resend off.
 */
internal fun ReducerFunction(email: String, newUser: Boolean): (Sink<Action>) -> State = {
    val nextAvailableTime = ResendTimeouts.resendTimeout
    State(
        lastRequested = Clock.System.now(),
        resendInterval = nextAvailableTime,
        resendAllowed = false,
        deeplinkResult = null,
        failedEffects = Tl.j.M,
        loadingCounter = 0,
        email = email,
        isNewUser = newUser,
        sink = it
    )
}

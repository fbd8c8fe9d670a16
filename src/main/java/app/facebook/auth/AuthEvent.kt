package app.facebook.auth

/** Why a sign-in ([StepSource.readChunk]) gave no token: [ErrorState], [NoConnection] or [AuthCancelledError]. */
interface AuthEvent

/** The sign-in failed and the device is offline. */
object NoConnection : AuthEvent

/** The user backed out of the sign-in. */
object AuthCancelledError : AuthEvent

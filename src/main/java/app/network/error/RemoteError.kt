package app.network.error

/**
 * Why a call to the app's backend failed. Callers branch on the four kinds exhaustively.
 */
sealed interface RemoteError

/** The backend answered with its own error body: its code and message. */
data class LiftBackendError(val code: Int, val message: String) : RemoteError

/** The request did not reach the backend, or its answer did not arrive. */
data class NetworkError(val throwable: Throwable) : RemoteError

/** The backend answered with HTTP status [code], but the body could not be read. */
data class ResponseError(val code: Int, val throwable: Throwable) : RemoteError

/** Anything else that went wrong on the way. */
data class UnexpectedError(val throwable: Throwable) : RemoteError

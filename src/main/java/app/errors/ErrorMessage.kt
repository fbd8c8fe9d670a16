package app.errors

import app.network.error.RemoteError

/**
 * The error-log line of a failed trial check (SubscriptionsRepository.refresh, [kind] 4), built
 * only when the logger writes it.
 */
class ErrorMessage(val error: RemoteError, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "Failed to check trial: $error"
}

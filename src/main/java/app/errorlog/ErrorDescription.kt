package app.errorlog

import app.network.error.RemoteError

/**
 * The error-log line of a failed subscriptions fetch (SubscriptionsRepository.sync, [kind] 12),
 * built only when the logger writes it.
 */
class ErrorDescription(val error: RemoteError, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "Failed to sync subscriptions: $error"
}

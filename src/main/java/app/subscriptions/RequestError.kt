/*
 * Wraps a RemoteError as the Left value of SubscriptionsRepository.sync.
 */
package app.subscriptions

import app.network.error.RemoteError

data class RequestError(val error: RemoteError)

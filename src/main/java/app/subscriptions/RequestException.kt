/*
 * Carries a RemoteError as a throwable so a failed call can be retried.
 */
package app.subscriptions

import app.network.error.RemoteError

class RequestException(val error: RemoteError) : RuntimeException()

package app.facebook.auth

import app.auth.Deeplink
import app.remote.RemoteError

/**
 * Carries the deeplink with the remote error, so callers know which link failed.
 */
data class DeeplinkError(val error: RemoteError, val deeplink: Deeplink)

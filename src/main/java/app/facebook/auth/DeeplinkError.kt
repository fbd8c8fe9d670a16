/*
 * Pairs a remote failure with the decoded deep link that led to it.
 */
package app.facebook.auth

import app.auth.DecodedFrame
import app.network.error.RemoteError

data class DeeplinkError(val error: RemoteError, val deeplink: DecodedFrame)

/*
 * Decode error keeping the uri and the IOException that occurred.
 */
package app.bitmap

import java.io.IOException

data class OpenFailure(
    val uri: String,
    val exception: IOException,
) : DecodeError {
    override fun toString(): String = "FailedToOpen(uri=$uri, exception=$exception)"
}

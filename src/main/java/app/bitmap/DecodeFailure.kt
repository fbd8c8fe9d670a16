/*
 * Decode error holding only the uri, printed as FailedToDecode.
 */
package app.bitmap

data class DecodeFailure(
    val uri: String,
) : DecodeError {
    override fun toString(): String = "FailedToDecode(uri=$uri)"
}

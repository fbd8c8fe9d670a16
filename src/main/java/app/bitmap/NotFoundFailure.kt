/*
 * Uri-only decode error raised when a resource lookup fails.
 */
package app.bitmap

data class NotFoundFailure(
    val uri: String,
) : DecodeError {
    override fun toString(): String = "NotFound(uri=$uri)"
}

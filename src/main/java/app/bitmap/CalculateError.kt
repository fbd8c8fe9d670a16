/*
 * Decode error carrying the source uri and its caught throwable.
 */
package app.bitmap

data class CalculateError(
    val uri: String,
    val throwable: Throwable,
) : DecodeError {
    override fun toString(): String = "CalculateException(uri=$uri, throwable=$throwable)"
}

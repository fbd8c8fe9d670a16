/*
 * Decode error pairing a uri with a throwable, printed as Exception.
 */
package app.bitmap

data class ExceptionError(
    val uri: String,
    val throwable: Throwable,
) : DecodeError {
    override fun toString(): String = "Exception(uri=$uri, throwable=$throwable)"
}

/*
 * A sticker error that wraps a throwable and prints itself as Unknown(throwable=...).
 */
package app.coroutine5

data class UnknownError(val throwable: Throwable) : StickersError {
    override fun toString(): String = "Unknown(throwable=$throwable)"
}

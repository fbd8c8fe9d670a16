package app.navigation3

/**
 * Prints each store error's stack trace to standard error, nothing more.
 */
class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}

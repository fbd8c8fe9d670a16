package app.flow6

import app.logging.Logger2

/** The projects store's error handler: an error in the store's work is logged, and the store goes on. */
class SafeDebouncer : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? = Logger2.log("projects store failed", error, "Projects")
}

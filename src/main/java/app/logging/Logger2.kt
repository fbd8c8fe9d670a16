/*
 * Sends every log call through one private write, which picks the tag, maps an android.util.Log
 * priority to a Napier level, and builds the message only if Napier takes that level. The many
 * public overloads differ only in fixed priority, argument order and whether the message is a
 * supplier or a plain value. Plain values are wrapped by text into a supplier, so they take the
 * same lazy path. @JvmStatic and @JvmOverloads let Java callers reach each overload as a static
 * method with its trailing defaults dropped.
 */
package app.logging

import android.util.Log
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

/**
 * The app's log: every call goes to Napier, whose trees the app's start plants (LoggerInitializer:
 * the debug output to android.util.Log and Crashlytics' log), with a priority, a tag (a default one
 * when the caller gives none) and, for an error, the throwable. Messages given as a supplier are
 * built only when a planted tree takes the priority.
 */
object Logger2 {
    /**
     * This tag is used whenever the caller's tag is null or empty.
     */
    private const val DEFAULT_TAG = "App"

    /**
     * This exposes the object itself as a static field, so Java code can read Logger2.logger
     * without a getter.
     */
    @JvmField
    val logger: Logger2 = this

    /**
     * This is the same object again, reachable from Java as the static Logger2.getInstance().
     */
    @JvmStatic
    val instance: Logger2 get() = this

    /**
     * This is the only path to Napier. The message supplier runs at most once per call, and a null
     * result is logged as an empty string.
     */
    private fun write(priority: Int, tag: String?, throwable: Throwable?, message: () -> Any?) {
        // For example, a tag of "" or null becomes "App", while "Export" stays "Export".
        val t = tag?.takeIf { it.isNotEmpty() } ?: DEFAULT_TAG
        // android.util.Log's priorities, VERBOSE (2) to ASSERT (7), in Napier's order.
        val level = LogLevel.entries[(priority - Log.VERBOSE).coerceIn(0, LogLevel.entries.size - 1)]
        // For example, Log.ERROR (6) minus VERBOSE (2) gives index 4, and an out-of-range priority
        // such as 9 is clamped to the last entry. The isEnable check comes first, so a disabled
        // level never runs the supplier.
        if (Napier.isEnable(level, t)) Napier.log(level, t, throwable, message()?.toString().orEmpty())
    }

    /**
     * A value that is itself a Function0 is called only at write time. Any other value is captured
     * as is, so the String overloads stay lazy as well.
     */
    private fun text(message: Any?): () -> Any? = if (message is Function0<*>) ({ message() }) else ({ message })

    // log: debug priority unless the caller gives one
    @JvmStatic
    fun log(message: () -> Any?) = write(Log.DEBUG, null, null, message)

    /**
     * The supplier is logged at debug priority under the caller's tag.
     */
    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.DEBUG, tag, null, message)

    /**
     * The caller chooses the priority here, and the message may be a plain value or a Function0.
     */
    @JvmStatic
    fun log(priority: Int, message: Any?, tag: String?) = write(priority, tag, null, text(message))

    /**
     * The tag falls back to func, then to source, then to "App". For example, a null tag with func
     * "load" logs under "load". A call with only a message resolves here, because the overload
     * below has no default for its tag.
     */
    @JvmStatic
    @JvmOverloads
    fun log(message: String, throwable: Throwable? = null, tag: String? = null, priority: Int = Log.DEBUG, func: String? = null, source: String? = null) =
        write(priority, tag ?: func ?: source, throwable, text(message))

    /**
     * This overload is picked when the second argument is a String; the one above takes a
     * Throwable in that position.
     */
    @JvmStatic
    @JvmOverloads
    fun log(message: String, tag: String?, throwable: Throwable? = null) = write(Log.DEBUG, tag, throwable, text(message))

    /**
     * This forwards unchanged to log(priority, message, tag).
     */
    @JvmStatic
    fun plantLog(priority: Int, message: Any?, tag: String?) = log(priority, message, tag)

    @JvmStatic
    @JvmOverloads
    fun logMessage(message: String, throwable: Throwable? = null, tag: String? = null, priority: Int = Log.DEBUG) =
        write(priority, tag, throwable, text(message))

    @JvmStatic
    fun logMessage(message: String, tag: String?) = write(Log.DEBUG, tag, null, text(message))

    /**
     * This one and the supplier overloads below it, up to schedule, all log at debug priority
     * under the caller's tag.
     */
    @JvmStatic
    @JvmOverloads
    fun logMessage(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.DEBUG, tag, null, message)

    /**
     * This public write differs from the private one by its parameter types, so calls with a tag
     * and a supplier resolve here.
     */
    @JvmStatic
    @JvmOverloads
    fun write(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.DEBUG, tag, null, message)

    @JvmStatic
    @JvmOverloads
    fun logLazy(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.DEBUG, tag, null, message)

    @JvmStatic
    @JvmOverloads
    fun logLazily(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun logDeferred(tag: String?, message: () -> Any?) = write(Log.DEBUG, tag, null, message)

    @JvmStatic
    @JvmOverloads
    fun schedule(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun logDebug(message: String, context: String? = null) = write(Log.DEBUG, context, null, text(message))

    @JvmStatic
    @JvmOverloads
    fun verboseLazy(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.VERBOSE, tag, null, message)

    @JvmStatic
    @JvmOverloads
    fun errorLazy(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.ERROR, tag, null, message)

    /**
     * This logs at error priority under the default tag.
     */
    @JvmStatic
    fun logErrorLazily(message: () -> Any?) = write(Log.ERROR, null, null, message)

    @JvmStatic
    @JvmOverloads
    fun logError(message: String, tag: String?, throwable: Throwable? = null) = write(Log.ERROR, tag, throwable, text(message))

    /**
     * This lets a throwable be logged at error priority without naming a tag.
     */
    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = write(Log.ERROR, null, throwable, text(message))

    @JvmStatic
    @JvmOverloads
    fun report(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.ERROR, tag, throwable, text(message))

    @JvmStatic
    @JvmOverloads
    fun report(tag: String?, message: () -> Any?, flags: Int = 0) = write(Log.ERROR, tag, null, message)

    @JvmStatic
    @JvmOverloads
    fun logThrowable(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.ERROR, tag, throwable, text(message))

    // one set of calls per priority: a supplier, a tag and a supplier, or a message with tag and throwable
    @JvmStatic fun verbose(message: () -> Any?) = write(Log.VERBOSE, null, null, message)
    @JvmStatic fun verbose(tag: String?, message: () -> Any?) = write(Log.VERBOSE, tag, null, message)
    @JvmStatic fun verbose(tag: String?, message: () -> Any?, flags: Int) = write(Log.VERBOSE, tag, null, message)
    /**
     * Java callers get the forms (message), (message, tag) and (message, tag, throwable).
     */
    @JvmStatic @JvmOverloads fun verbose(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.VERBOSE, tag, throwable, text(message))

    @JvmStatic fun debug(message: () -> Any?) = write(Log.DEBUG, null, null, message)
    @JvmStatic fun debug(tag: String?, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    @JvmStatic fun debug(tag: String?, message: () -> Any?, flags: Int) = write(Log.DEBUG, tag, null, message)
    @JvmStatic @JvmOverloads fun debug(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.DEBUG, tag, throwable, text(message))
    /**
     * The one-letter names forward to the full-named calls, with the same priority and defaults.
     */
    @JvmStatic fun d(message: () -> Any?) = debug(message)
    @JvmStatic @JvmOverloads fun d(tag: String?, message: () -> Any?, flags: Int = 0) = debug(tag, message)
    @JvmStatic @JvmOverloads fun d(message: String, tag: String? = null, throwable: Throwable? = null) = debug(message, tag, throwable)

    @JvmStatic fun info(message: () -> Any?) = write(Log.INFO, null, null, message)
    @JvmStatic fun info(tag: String?, message: () -> Any?) = write(Log.INFO, tag, null, message)
    @JvmStatic fun info(tag: String?, message: () -> Any?, flags: Int) = write(Log.INFO, tag, null, message)
    @JvmStatic @JvmOverloads fun info(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.INFO, tag, throwable, text(message))
    @JvmStatic fun i(message: () -> Any?) = info(message)
    @JvmStatic @JvmOverloads fun i(tag: String?, message: () -> Any?, flags: Int = 0) = info(tag, message)
    @JvmStatic @JvmOverloads fun i(message: String, tag: String? = null, throwable: Throwable? = null) = info(message, tag, throwable)

    @JvmStatic fun warn(message: () -> Any?) = write(Log.WARN, null, null, message)
    @JvmStatic fun warn(tag: String?, message: () -> Any?) = write(Log.WARN, tag, null, message)
    @JvmStatic fun warn(tag: String?, message: () -> Any?, flags: Int) = write(Log.WARN, tag, null, message)
    @JvmStatic @JvmOverloads fun warn(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.WARN, tag, throwable, text(message))
    /**
     * This lets a warning carry a throwable without naming a tag; "App" is used instead.
     */
    @JvmStatic fun warn(message: String, throwable: Throwable?) = write(Log.WARN, null, throwable, text(message))
    /**
     * This takes the same arguments and gives the same result as the String form of warn.
     */
    @JvmStatic @JvmOverloads fun warning(message: String, tag: String? = null, throwable: Throwable? = null) = warn(message, tag, throwable)
    @JvmStatic fun w(message: () -> Any?) = warn(message)
    @JvmStatic @JvmOverloads fun w(tag: String?, message: () -> Any?, flags: Int = 0) = warn(tag, message)
    @JvmStatic @JvmOverloads fun w(message: String, tag: String? = null, throwable: Throwable? = null) = warn(message, tag, throwable)

    @JvmStatic fun error(message: () -> Any?) = write(Log.ERROR, null, null, message)
    @JvmStatic fun error(tag: String?, message: () -> Any?) = write(Log.ERROR, tag, null, message)
    @JvmStatic fun error(tag: String?, message: () -> Any?, flags: Int) = write(Log.ERROR, tag, null, message)
    @JvmStatic @JvmOverloads fun error(message: String, tag: String? = null, throwable: Throwable? = null) = write(Log.ERROR, tag, throwable, text(message))
    /**
     * This logs at error priority under the default tag, carrying the throwable.
     */
    @JvmStatic fun error(message: String, throwable: Throwable?) = write(Log.ERROR, null, throwable, text(message))
    @JvmStatic fun e(message: () -> Any?) = error(message)
    @JvmStatic @JvmOverloads fun e(tag: String?, message: () -> Any?, flags: Int = 0) = error(tag, message)
    @JvmStatic @JvmOverloads fun e(message: String, tag: String? = null, throwable: Throwable? = null) = error(message, tag, throwable)
    /**
     * This forwards to error(message, throwable), so the default tag is used.
     */
    @JvmStatic fun e(message: String, throwable: Throwable?) = error(message, throwable)
}

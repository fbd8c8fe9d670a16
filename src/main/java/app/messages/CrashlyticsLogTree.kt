package app.messages

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

/**
 * A log writer that forwards warnings and errors, with their stack traces, to Crashlytics.
 */
public class CrashlyticsLogTree : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        // Lower priorities are dropped.
        if (priority >= LogLevel.WARNING) {
            val errorMessage =
                "[$tag]: $message ${throwable?.stackTraceToString().orEmpty()}"
            FirebaseCrashlytics.getInstance().log(errorMessage)
        }
    }
}

package app.messages

/**
 * A log writer that forwards warnings and errors, with their stack traces, to Crashlytics.
 */
public class CrashlyticsLogTree : ak.a_2() {
    override fun a(priority: ak.c_2, tag: String?, throwable: Throwable?, message: String?) {
        // Lower priorities are dropped.
        if (priority >= ak.c_2.WARNING) {
            val cs = Q7.c_2.a()
            val errorMessage =
                "[$tag]: $message ${throwable?.stackTraceToString().orEmpty()}"
            val recorder = cs.a
            // Time is relative to recorder.d, not the epoch.
            val timestamp = System.currentTimeMillis() - recorder.d
            val controller = recorder.g
            controller.e.D(U7.k_2(controller, timestamp, errorMessage))
        }
    }
}

/*
 * Uncaught-exception handler that logs the error under the tag "UncaughtExceptionHandler", along
 * with a thread name fixed at construction.
 */
package app.media5;

import app.logging.Logger2;

public final class CrashLogger implements Thread.UncaughtExceptionHandler {
    public final String threadName;

    public CrashLogger(String str) {
        this.threadName = str;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Logger2 logger2 = Logger2.INSTANCE;
        // Logs the stored name, not the name of the thread argument, and does not rethrow.
        Logger2.log("UncaughtExceptionHandler", this.threadName, th);
    }
}

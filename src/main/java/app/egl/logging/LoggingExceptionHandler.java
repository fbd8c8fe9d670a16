/*
 * Coroutine exception handler that logs each uncaught exception with an empty message under the
 * tag "ExecutionContext" and does nothing else.
 */
package app.egl.logging;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.logging.Logger2;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public LoggingExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable e) {
        Logger2 logger = Logger2.INSTANCE;
        // The exception is only logged and not rethrown. The context argument is not used.
        Logger2.logError("", "ExecutionContext", e);
    }
}

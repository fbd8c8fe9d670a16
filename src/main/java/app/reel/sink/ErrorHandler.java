/*
 * Coroutine exception handler element, stored under the key given at construction, that forwards
 * each throwable it receives to a Function1 and ignores the coroutine context.
 */
package app.reel.sink;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    
    public final Function1 handler;
    
    public ErrorHandler(CoroutineExceptionHandler.Key key, Function1 handler) {
        super(key);
        this.handler = handler;
    }
    
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The function's return value is discarded.
        this.handler.invoke(exception);
    }
}

/*
 * Continuation for AppHelpersKt.createHandlerThreadDispatcher that holds the thread name and
 * HandlerThread across suspension. Resuming stores the value, sets the resume bit of state, and
 * calls createHandlerThreadDispatcher again with itself.
 */
package thread;

import android.os.HandlerThread;

import app.analytics3.AppHelpersKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadContinuation extends ContinuationImpl {
    public HandlerThread handlerThread;
    public Object result;
    public int state;
    public String threadName;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AppHelpersKt.createHandlerThreadDispatcher(null, null, this);
    }

    public ThreadContinuation(Continuation continuation) {
        super(continuation);
    }
}

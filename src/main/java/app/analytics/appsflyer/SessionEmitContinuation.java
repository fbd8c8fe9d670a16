/*
 * Holds the paused state of CollectorWrapper.emit. Each resume stores the result, sets the resume
 * flag and calls emit again with this continuation, returning its outcome unchanged.
 */
package app.analytics.appsflyer;

import app.flow.CollectorWrapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionEmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;

    /**
     * Final and set only by the constructor, so every resume of this object goes back to the same
     * collector.
     */
    public final CollectorWrapper collector;

    public SessionEmitContinuation(CollectorWrapper collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Passes null as the item and this object as the continuation.
        Object emitted = this.collector.emit((Object)null, (Continuation)this);
        return emitted;
    }
}

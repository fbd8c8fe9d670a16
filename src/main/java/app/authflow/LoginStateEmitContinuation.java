/*
 * Holds the paused state of TransformingCollector.emit. On resume it records the value, sets the
 * resume bit on label and calls emit with this object, returning its result.
 */
package app.authflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginStateEmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;

    /**
     * Set only in the constructor and final, so one continuation serves one collector.
     */
    public final TransformingCollector collector;

    public LoginStateEmitContinuation(TransformingCollector collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The item argument is null.
        Object emitted = this.collector.emit((Object)null, (Continuation)this);
        return emitted;
    }
}

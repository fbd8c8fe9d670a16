/*
 * Holds the paused state of MappingFlowCollector.emit for one collector. Each resume stores the
 * result in value, flags label and calls emit again with this same continuation.
 */
package app.authflow;

import app.flow6.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginErrorEmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;

    /**
     * Fixed at construction, so all resumes go back to the same MappingFlowCollector.
     */
    public final MappingFlowCollector collector;

    public LoginErrorEmitContinuation(MappingFlowCollector collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        Object emitted = this.collector.emit((Object)null, (Continuation)this);
        // The result of emit is returned unchanged to the resumer.
        return emitted;
    }
}

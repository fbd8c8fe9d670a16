/*
 * Continuation that, on resume, saves the result, sets the sign bit of signBits and calls
 * collector.emit again with itself, the pattern compiled Kotlin suspend functions use to resume.
 */
package app.reel;

import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final CollectorWrapper collector;
    public Object result;
    public int signBits;

    public FlowEmitContinuation(CollectorWrapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.signBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

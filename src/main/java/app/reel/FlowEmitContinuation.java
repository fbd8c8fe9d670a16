package app.reel;

import app.flow.CollectorWrapper;
import coroutines.Continuation;

import app.coroutines5.ContextContinuation;

public final class FlowEmitContinuation extends ContextContinuation {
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
        // Sets the top bit of signBits and keeps the other bits, then re-enters emit with the
        // result stored and a null value.
        this.signBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

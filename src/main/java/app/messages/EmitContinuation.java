package app.messages;

import app.authflow.TransformingCollector;
import app.coroutines5.ContextContinuation;

public final class EmitContinuation extends ContextContinuation {
    public Object result;
    public int state;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector transformingCollector, mk.a_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override // app.coroutines5.ContextContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks a resumption; emit is re-entered with null and takes its
        // progress from this object.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

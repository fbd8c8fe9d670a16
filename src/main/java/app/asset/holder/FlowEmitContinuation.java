package app.asset.holder;

import app.flow.CollectorWrapper;
import continuations.Continuation;
import app.coroutines5.ContextContinuation;

/**
 * Continuation for emitter.emit. A resume stores the result in value, sets label's sign bit, and
 * calls emit again.
 */
public final class FlowEmitContinuation
    extends ContextContinuation {

    public int label;

    public Object value;

    public final CollectorWrapper emitter;

    public FlowEmitContinuation(
            CollectorWrapper emitter,
            Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(
                null,
                this);
    }
}

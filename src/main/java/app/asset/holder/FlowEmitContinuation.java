/*
 * Saves the suspended state of a CollectorWrapper.emit call and, when resumed, records the resume
 * value and re-enters emit with itself as the continuation.
 */
package app.asset.holder;

import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation
    extends ContinuationImpl {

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
        // Setting the sign bit marks this as a resumption, so emit can tell it apart from a first
        // call that brings a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(
                null,
                this);
    }
}

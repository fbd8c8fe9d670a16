/*
 * Continuation for a CollectorWrapper emit call: when resumed, it saves the result and calls emit
 * again with itself.
 */
package app.emit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorWrapper emitter;

    public EmitContinuation(CollectorWrapper emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume with the sign bit of label. emit receives null, so it must take the
        // value from result.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}

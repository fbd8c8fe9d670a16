/*
 * Resumable frame for CollectorWrapper.emit.
 */
package app.flow2;

import app.flow.CollectorWrapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorWrapper emitter;

    public EmitContinuation(CollectorWrapper emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    /**
     * Keeps the resume result, sets the sign bit of label to mark resumption, and calls emit again
     * with a null value and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}

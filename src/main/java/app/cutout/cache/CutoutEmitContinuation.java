/*
 * Continuation for CollectorWrapper.emit. On resume it stores the emitted value, sets the top bit
 * of state to mark the resume, and calls emit again with null and this object.
 */
package app.cutout.cache;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.CollectorWrapper;

public final class CutoutEmitContinuation extends ContinuationImpl {
    public int state;
    public Object value;
    public final CollectorWrapper collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public CutoutEmitContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.collector = collectorWrapper;
    }
}

/*
 * Keeps the state of a suspended CollectorWrapper.emit call: the resumed value and a label. On
 * resumption it re-enters emit with itself as the continuation.
 */
package app.flow3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.CollectorWrapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final CollectorWrapper emitter;
    public int label;
    public Object value;

    public EmitContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.emitter = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit goes onto label before re-entry. emit is passed null as its value, so on
        // this path it must take everything it needs from this object.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}

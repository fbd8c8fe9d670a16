/*
 * Keeps the state of a suspended CollectorWrapper.emit call. When resumed, it saves the incoming
 * value and hands itself back to emit.
 */
package app.flow9;

import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation
    extends ContinuationImpl {

    public int label;

    public Object value;

    public final CollectorWrapper emitter;

    public EmitContinuation(
            CollectorWrapper emitter,
            Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.value = result;
        // With the sign bit set, emit can distinguish this resumed frame from a continuation
        // passed on a first call.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(
                null,
                this);
    }
}

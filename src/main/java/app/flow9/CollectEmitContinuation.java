/*
 * Suspended-state frame for a CollectorWrapper.emit call. Resuming stores the result and calls
 * emit again with this frame.
 */
package app.flow9;

import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectEmitContinuation
    extends ContinuationImpl {

    public int label;

    public Object value;

    public final CollectorWrapper emitter;

    public CollectEmitContinuation(
            CollectorWrapper emitter,
            Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.value = result;
        // Setting the sign bit marks a resumption, so emit can see it is being resumed rather than
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(
                null,
                this);
    }
}

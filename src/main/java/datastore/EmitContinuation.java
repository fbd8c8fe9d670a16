/*
 * Resumption frame for SwitchingFlowCollector.emit. It stores the resumed value in result, sets
 * label's sign bit to mark a resumed call, and re-enters emit with this frame.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.reels2.SwitchingFlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public int     label;
    public Object  result;
    public final SwitchingFlowCollector emitter;

    public EmitContinuation(SwitchingFlowCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}

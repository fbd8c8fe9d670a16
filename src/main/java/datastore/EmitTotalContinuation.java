/*
 * Resumption frame for SwitchingCollector.emit. It stores the resumed value, sets label's sign bit
 * to flag a resumed call, and re-enters emit with this frame.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.reel.SwitchingCollector;

public final class EmitTotalContinuation extends ContinuationImpl {
    public int     label;
    public Object  result;
    public final SwitchingCollector emitter;

    public EmitTotalContinuation(SwitchingCollector emitter, Continuation continuation) {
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

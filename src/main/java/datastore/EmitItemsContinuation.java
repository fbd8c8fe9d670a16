/*
 * Resumption frame for ProjectFlowCollector.emit. It saves the resumed value in result, sets
 * label's sign bit so the call is treated as resumed, and re-enters emit with itself.
 */
package datastore;

import app.flow6.ProjectFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitItemsContinuation extends ContinuationImpl {
    public int     label;
    public Object  result;
    public final ProjectFlowCollector emitter;

    public EmitItemsContinuation(ProjectFlowCollector emitter, Continuation continuation) {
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

/*
 * Resumption frame for ProjectFlowCollector.emit. The resumed value goes into result and label's
 * sign bit marks resumption; emit is then re-entered with this frame.
 */
package datastore;

import app.flow6.ProjectFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitKeysContinuation extends ContinuationImpl {
    public int     label;
    public Object  result;
    public final ProjectFlowCollector emitter;

    public EmitKeysContinuation(ProjectFlowCollector emitter, Continuation continuation) {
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

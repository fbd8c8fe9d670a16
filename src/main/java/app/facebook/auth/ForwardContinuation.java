/*
 * Suspension frame for ProjectFlowCollector.emit. invokeSuspend saves the resumed value and calls
 * emit again with a null item, so emit must rely on value and stateBits to continue.
 */
package app.facebook.auth;

import app.flow6.ProjectFlowCollector;

public final class ForwardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object value;
    public final ProjectFlowCollector collector;

    public ForwardContinuation(ProjectFlowCollector projectFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = projectFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * Resume state for Flow2.load. Resuming stores the value, sets the sign bit of label, and calls
 * load again with this object as its only argument.
 */
package app.templates;

import app.analytics.tasks.Flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    
    public final Flow2 flow;
    public Object result;
    public int label;
    
    public LoadContinuation(Flow2 flow, ContinuationImpl continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return flow.load(this);
    }
}

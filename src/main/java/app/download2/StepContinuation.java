/*
 * Suspension frame for AsyncEcsContext.step. Four untyped slots, a ResultSink, an index and the
 * resume result carry the call's progress. invokeSuspend re-enters step with three null arguments
 * and this frame, so step must rebuild its inputs from these fields.
 */
package app.download2;

import effect2.ResultSink;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object first;
    public Object second;
    public ResultSink sink;
    public Object third;
    public Object fourth;
    public int index;
    public Object result;
    public int stateBits;
    public Object owner;
    public final AsyncEcsContext context;

    public StepContinuation(AsyncEcsContext asyncEcsContext, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.context = asyncEcsContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.context.step(null, null, null, this);
    }
}

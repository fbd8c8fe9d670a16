/*
 * Continuation frame for a suspending DeviceInfoTask.run: when resumed it stores the delivered
 * result, sets the top bit of label, and calls run again with itself as the continuation.
 */
package app.coroutine4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DeviceInfoTask handler;
    public final DeviceInfoTask delegate;

    public ResumeContinuation(DeviceInfoTask delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.run(this);
    }
}
